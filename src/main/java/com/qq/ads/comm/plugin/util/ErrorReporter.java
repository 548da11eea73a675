/*
 * Holds error-report state: per-key integer counters, an enabled flag, a JSON config, string
 * filter lists and a list of pending reports. Every method hands its arguments to gdtadv under a
 * fixed numeric id and returns the runtime's result, including the constructor's init step and
 * getInstance. The getter variant matches the return type: getVresult for void, getZresult for
 * boolean, getIresult for int and getobjresult for objects. Instance methods pass 0 with this as
 * receiver, while static methods pass 1. The check* and getFilters helpers take the reporter
 * explicitly.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import com.qq.e.comm.plugin.report.EventCallback;

import yaq.gdtadv;

// Method bodies are dispatched by id to the gdtadv runtime.
public class ErrorReporter {

  public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 195);
  /**
   * The concurrent collection types let counters and pendingReports be shared across threads
   * without external locking.
   */
  public ConcurrentHashMap<String, Integer> counters;
  public boolean enabled;
  public JSONObject config;
  public String[] ignoreList;
  public String[] methodNames;
  public String[] classNames;
  public String[] packageNames;
  public CopyOnWriteArrayList<String> pendingReports;

  public static class SingletonHolder {

    /**
     * Created eagerly when SingletonHolder is first loaded, which runs init through the
     * constructor.
     */
    public static ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter get() {
      return INSTANCE;
    }
  }

  public static ErrorReporter getInstance() {
    // Does not read SingletonHolder here; the instance comes from runtime id 289 and is cast.
    return (ErrorReporter) gdtadv.getobjresult(289, 1);
  }

  public ErrorReporter() {
    // Every instance, including the holder's, runs the delegated setup during construction.
    init();

  }

  private void init() {
    gdtadv.getVresult(291, 0, this);
  }

  private boolean appendTrace(StackTraceElement[] elements, StringBuilder b, boolean nameOnly, String marker) {
    return gdtadv.getZresult(285, 0, this, elements, b, nameOnly, marker);
  }

  private boolean isElementMatch(StackTraceElement[] elements, String term, int type) {
    return gdtadv.getZresult(284, 0, this, elements, term, type);
  }

  public static boolean checkElementMatch(ErrorReporter reporter, StackTraceElement[] elements, String term, int type) {
    return gdtadv.getZresult(283, 1, reporter, elements, term, type);
  }

  private boolean isFrameMatch(int seq, StackTraceElement[] elements, String term, String[] terms, int level) {
    return gdtadv.getZresult(281, 0, this, seq, elements, term, terms, level);
  }

  public static boolean checkFrameMatch(ErrorReporter reporter, int seq, StackTraceElement[] elements, String term,
      String[] terms, int level) {
    return gdtadv.getZresult(282, 1, reporter, seq, elements, term, terms, level);
  }

  public static String[] getFilters(ErrorReporter reporter) {
    return (String[]) gdtadv.getobjresult(286, 1, reporter);
  }

  public void put(String key, int code) {
    gdtadv.getVresult(295, 0, this, key, code);
  }

  public void flush() {
    gdtadv.getVresult(294, 0, this);
  }

  public int size() {
    return gdtadv.getIresult(296, 0, this);
  }

  public int count(final String trace) {
    return gdtadv.getIresult(293, 0, this, trace);
  }

  public int getCode(String key) {
    return gdtadv.getIresult(297, 0, this, key);
  }

  private void reportPair(String tag, String message) {
    gdtadv.getVresult(279, 0, this, tag, message);
  }

  private void report(int capture, String tag, String message, int time, EventCallback eventCallback) {
    gdtadv.getVresult(278, 0, this, capture, tag, message, time, eventCallback);
  }

  private void logPair(String tag, String message) {
    gdtadv.getVresult(287, 0, this, tag, message);
  }

  private void reportDetail(String tag, String key, String message, int code) {
    gdtadv.getVresult(280, 0, this, tag, key, message, code);
  }

  private void logDetail(String tag, String key, String message, int code) {
    gdtadv.getVresult(288, 0, this, tag, key, message, code);
  }

  private void logMessage(String message) {
    gdtadv.getVresult(290, 0, this, message);
  }

  private void logWarning(String trace) {
    gdtadv.getVresult(292, 0, this, trace);
  }

}
