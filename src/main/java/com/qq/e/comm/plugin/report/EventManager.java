/*
 * Turns each report call into a JSON event and appends it to one shared in-memory batch, which
 * drain hands over and clears. The many report, reportDirect, reportEvent, send and related
 * overloads all end in add and differ only in which value, params and time they pass; none of them
 * sends anything itself. The batch is guarded by locking the list, so calls may come from any
 * thread, and it holds at most 200 events.
 */
package com.qq.e.comm.plugin.report;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Collects the plug-in's event reports into the batch that waits for upload. */
public class EventManager {

    /**
     * Upper bound on the batch between two drains.
     */
    private static final int MAX_PENDING = 200;
    private static final List<JSONObject> pending = new ArrayList<>();

    public static void report(EventBuilder eb) {
        // The builder's time is passed through, and this path never sets v2.
        add(eb.id, eb.callback, eb.result, null, eb.params, eb.time);
    }

    public static void report(int id, EventCallback callback) {
        add(id, callback, null, null, null, 0);
    }

    public static void report(int id, EventCallback callback, Integer value) {
        add(id, callback, value, null, null, 0);
    }

    public static void report(int id, EventCallback callback, Integer value, ReportParams params) {
        add(id, callback, value, null, params, 0);
    }

    public static void report(int id, EventCallback callback, Integer value, Integer value2, ReportParams params) {
        add(id, callback, value, value2, params, 0);
    }

    public static void reportDirect(int id, EventCallback callback, Integer value) {
        add(id, callback, value, null, null, 0);
    }

    public static void reportDirect(int id, EventCallback callback, Integer value, ReportParams params) {
        add(id, callback, value, null, params, 0);
    }

    public static void send(int id, EventCallback callback, int value, ReportParams params) {
        add(id, callback, value, null, params, 0);
    }

    public static void reportEvent(int id, EventCallback callback) {
        add(id, callback, null, null, null, 0);
    }

    public static void reportEvent(int id, EventCallback callback, Integer value, ReportParams params) {
        add(id, callback, value, null, params, 0);
    }

    public static void reportEvent(int id, EventCallback callback, Object... values) {
        // Only a first value that is an Integer is kept; other types and any later values are
        // dropped. Example: reportEvent(1, cb, 5, "x") records v1 as 5, while reportEvent(1, cb,
        // "x") records no v1.
        Integer value = values.length > 0 && values[0] instanceof Integer ? (Integer) values[0] : null;
        add(id, callback, value, null, null, 0);
    }

    public static void reportFilterEvent(int id, EventCallback callback, Integer value, ReportParams params) {
        add(id, callback, value, null, params, 0);
    }

    public static void reportWithParams(int id, EventCallback callback, int value, ReportParams params) {
        add(id, callback, value, null, params, 0);
    }

    private static void add(int id, EventCallback callback, Integer value, Integer value2, ReportParams params, long time) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", id);
            // A time of zero or less means the event is stamped at the moment it is added.
            event.put("ts", time > 0 ? time : System.currentTimeMillis());
            // Null values and params leave their keys out, so a reader can tell absent from zero.
            if (value != null) event.put("v1", value);
            if (value2 != null) event.put("v2", value2);
            if (params != null) event.put("ext", params);
            // Without a callback the event has no pid, aid or at; a null posId or adKey also
            // leaves its key out, since JSONObject.put with null removes the key.
            if (callback != null) {
                event.put("pid", callback.posId);
                event.put("aid", callback.adKey);
                if (callback.adType != null) event.put("at", callback.adType.getId());
            }
        } catch (Exception e) {
            Log.w("EventManager", e);
        }
        synchronized (pending) {
            // When the batch is full the oldest event is dropped; remove(0) shifts the remaining
            // 199, so a long gap between drains loses the earliest reports.
            if (pending.size() >= MAX_PENDING) {
                pending.remove(0);
            }
            pending.add(event);
        }
    }

    /** Hands over the events collected so far, emptying the batch. */
    public static JSONArray drain() {
        synchronized (pending) {
            // Copying and clearing under one lock keeps an event added in between from being lost
            // or handed over twice.
            JSONArray batch = new JSONArray(pending);
            pending.clear();
            return batch;
        }
    }
}
