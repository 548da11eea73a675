/*
 * Writes debug and warning lines to the Android log under the caller's tag, with no switch.
 */
package com.y.social;

import android.util.Log;

public class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
