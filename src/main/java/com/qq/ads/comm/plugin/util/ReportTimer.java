/*
 * Sends a measured number to the event report under one of four fixed event ids, picked by which
 * public method is called. Each call builds fresh params that hold the number as "value". The
 * two-number elapsed form adds a second number as "value2".
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.ReportParams;

/** Reports measured times and counts of an ad's flow. */
public class ReportTimer {

    private static void record(int id, EventCallback callback, long value, Long value2) {
        ReportParams params = new ReportParams().put("value", Long.valueOf(value));
        // When value2 is null, the "value2" key is left out of the params rather than sent empty.
        if (value2 != null) {
            params.put("value2", value2);
        }
        EventManager.report(id, callback, null, params);
    }

    public static void recordElapsed(EventCallback callback, long elapsed) {
        record(1401010, callback, elapsed, null);
    }

    public static void recordElapsed(EventCallback callback, long first, long second) {
        record(1401010, callback, first, second);
    }

    public static void recordCount(EventCallback callback, long count) {
        record(1401011, callback, count, null);
    }

    public static void recordDuration(EventCallback callback, long duration) {
        record(1401012, callback, duration, null);
    }

    public static void recordLatency(EventCallback callback, long latency) {
        record(1401013, callback, latency, null);
    }
}
