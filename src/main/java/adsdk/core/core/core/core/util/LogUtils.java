/*
 * Logging wrappers at info, warn and error level with the caller's tag; error also logs the
 * exception's stack trace.
 */
package adsdk.core.core.core.core.util;

import android.util.Log;

public class LogUtils {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
