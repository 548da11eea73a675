/*
 * Thin wrappers that map an ad outcome or stage to a fixed event id and forward it to EventManager
 * or ReportTimer. Most methods take an EventCallback from the caller; the AdItem variants build
 * one with EventCallback.create. buildErrorReport packs an exception message and an error text
 * into ReportParams for failed interstitial reports. No method holds state, so the order of calls
 * is up to the caller.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.ReportParams;

public class ReportUtil2 {

  /**
   * Either argument may be null, and a null one is left out; both null gives empty params.
   * getMessage itself may return null and is stored as given.
   */
  public static ReportParams buildErrorReport(Exception exception,
      String errorMessage) {
    ReportParams params = new ReportParams();
    if (exception != null) {
      String message = exception.getMessage();
      params.put(Base64DecryptUtils.decrypt(new byte[]{},210), message);
    }

    if (errorMessage != null) {
      params.put( Base64DecryptUtils.decrypt(new byte[]{},61), errorMessage);
    }

    return params;
  }

  /**
   * The event id depends on ad type and outcome. A fullscreen interstitial reports 1030009 on
   * success and 1030007 on failure; a plain interstitial reports 1031007 or 1031008; any other
   * type reports nothing. Error params are attached only on failure, and reportDirect is used
   * instead of report.
   */
  public static void reportInterstitialError(AdType adType, boolean success, EventCallback callback, int value, Exception exception) {
    int eventId;
    if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
      eventId = success ? 1030009 : 1030007;
    } else {
      if (adType != AdType.UNIFIED_INTERSTITIAL) {
        return;
      }

      eventId = success ? 1031007 : 1031008;
    }

    ReportParams params = null;
    if (!success) {
      params = buildErrorReport(exception, null);
    }

    EventManager.reportDirect(eventId, callback, Integer.valueOf(value), params);
  }

  public static void reportPreloadStart(AdItem adItem) {
    EventManager.report(1130103, EventCallback.create(adItem));
  }

  /**
   * Count and two longs go into params under decoded keys. Each put returns params that the next
   * call extends. The two null arguments leave the event's value slots empty.
   */
  public static void reportTimings(AdItem adItem, int count, long first, long second) {
    EventCallback callback = EventCallback.create(adItem);
    ReportParams params = (new ReportParams()).put(Base64DecryptUtils.decrypt(new byte[]{},114), Integer.valueOf(count));
    ReportParams withFirst = params.put( Base64DecryptUtils.decrypt(new byte[]{},53), Long.valueOf(first));
    ReportParams withSecond = withFirst.put(Base64DecryptUtils.decrypt(new byte[]{},0), Long.valueOf(second));
    EventManager.report(1130105, callback, null, null, withSecond);
  }

  /**
   * reportFlowStart and reportFlowEnd share event 1401007 and differ only in the value, 1001
   * versus 1002.
   */
  public static void reportFlowStart(EventCallback callback) {
    EventManager.reportDirect(1401007, callback, Integer.valueOf(1001));
  }

  public static void reportCodeInt(EventCallback callback, int code) {
    EventManager.report(9411007, callback, Integer.valueOf(code));
  }

  /**
   * The elapsed, count, duration and latency methods go through ReportTimer rather than
   * EventManager.
   */
  public static void reportElapsed(EventCallback callback, long elapsed) {
    ReportTimer.recordElapsed(callback, elapsed);
  }

  public static void reportElapsedPair(EventCallback callback, long first, long second) {
    ReportTimer.recordElapsed(callback, first, second);
  }

  public static void reportWithExtra(EventCallback callback, ReportParams params) {
    // Always sends 3 as the value, together with the caller's params.
    EventManager.report(9411005, callback, Integer.valueOf(3), params);
  }

  /**
   * Success reports 1030023 and failure reports 1030022, with no value.
   */
  public static void reportSuccessOrFailure(boolean success, EventCallback callback) {
    int eventId = success ? 1030023 : 1030022;
    EventManager.report(eventId, callback);
  }

  /**
   * Reports 1030020 on success and 1030017 on failure. The params go in the last slot, with both
   * value slots null.
   */
  public static void reportResultDetail(boolean success, EventCallback callback, ReportParams params) {
    int eventId = success ? 1030020 : 1030017;
    EventManager.report(eventId, callback, null, null, params);
  }

  /**
   * Same shape as reportTimings, but under event 1130104 and with different keys.
   */
  public static void reportTimingsAlt(AdItem adItem, int count, long first, long second) {
    EventCallback callback = EventCallback.create(adItem);
    ReportParams params = (new ReportParams()).put(HexDecryptUtils.decrypt(new byte[]{},99), Integer.valueOf(count));
    ReportParams withFirst = params.put( HexDecryptUtils.decrypt(new byte[]{},161), Long.valueOf(first));
    ReportParams withSecond = withFirst.put(Base64DecryptUtils.decrypt(new byte[]{},169), Long.valueOf(second));
    EventManager.report(1130104, callback, null, null, withSecond);
  }

  public static void reportFlowEnd(EventCallback callback) {
    EventManager.reportDirect(1401007, callback, Integer.valueOf(1002));
  }

  /**
   * Each reportCode94110xx method sends its code as the only value of the event named in it.
   */
  public static void reportCode9411006(EventCallback callback, int code) {
    EventManager.report(9411006, callback, Integer.valueOf(code));
  }

  public static void reportCountLong(EventCallback callback, long count) {
    ReportTimer.recordCount(callback, count);
  }

  public static void reportFlowCancel(EventCallback callback) {
    EventManager.report(1401005, callback);
  }

  public static void reportCode9411004(EventCallback callback, int code) {
    EventManager.report(9411004, callback, Integer.valueOf(code));
  }

  public static void reportDuration(EventCallback callback, long duration) {
    ReportTimer.recordDuration(callback, duration);
  }

  /**
   * Sends the fixed value 3 under event 9411009.
   */
  public static void reportSubStart(EventCallback callback) {
    EventManager.report(9411009, callback, Integer.valueOf(3));
  }

  public static void reportCode9411008(EventCallback callback, int code) {
    EventManager.report(9411008, callback, Integer.valueOf(code));
  }

  public static void reportLatency(EventCallback callback, long latency) {
    ReportTimer.recordLatency(callback, latency);
  }

  public static void reportSubEnd(EventCallback callback) {
    EventManager.report(1401000, callback);
  }

  public static void reportCode9411002(EventCallback callback, int code) {
    EventManager.report(9411002, callback, Integer.valueOf(code));
  }

  public static void reportSubCancel(EventCallback callback) {
    EventManager.report(1401002, callback);
  }

  public static void reportCode9411000(EventCallback callback, int code) {
    EventManager.report(9411000, callback, Integer.valueOf(code));
  }

  public static void reportShowStart(EventCallback callback) {
    EventManager.report(1030013, callback);
  }

  public static void reportCode9411001(EventCallback callback, int code) {
    EventManager.report(9411001, callback, Integer.valueOf(code));
  }

  public static void reportCode9411003(EventCallback callback, int code) {
    EventManager.report(9411003, callback, Integer.valueOf(code));
  }

  /**
   * The code goes in the second value slot, not the first as in the reportCode methods.
   */
  public static void reportShowCode(EventCallback callback, int code) {
    EventManager.report(1401001, callback, null, Integer.valueOf(code), null);
  }


}
