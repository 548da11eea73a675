/*
 * Callback taking one log line as a tag and message pair.
 */
package com.xiaomi.onetrack.api;

public interface LogCallback {
    void onLog(String tag, String message);
}
