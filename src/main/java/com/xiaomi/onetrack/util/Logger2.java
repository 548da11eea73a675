/*
 * Prefixes each tag with "OneTrack-" and writes to the Android log behind two switches.
 * Debug-level output, including log with a Throwable, needs debugEnabled. Info, warn and error
 * output needs enabled. The remaining methods are aliases that forward to these.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger2 {
    /**
     * No logging call reads this flag; EnvUtils.isTestEnv returns it as the test-environment
     * switch.
     */
    public static boolean DEBUG = false;
    /**
     * Off by default, so debug output stays silent until a caller sets it.
     */
    public static boolean debugEnabled = false;
    public static boolean debugMode = false;
    /**
     * On by default, so info, warn and error lines appear unless this is cleared.
     */
    public static boolean enabled = true;
    private static final String PREFIX = "OneTrack-";

    public static String buildTag(String tag) {
        // Example: tag "Upload" becomes "OneTrack-Upload".
        return PREFIX + tag;
    }

    public static String makeTag(String tag) {
        return buildTag(tag);
    }

    public static String formatTag(String tag) {
        return buildTag(tag);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        if (debugEnabled) Log.d(buildTag(tag), msg, t);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        // Goes through log(tag, msg, t), so this also needs debugEnabled, like d.
        log(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(buildTag(tag), msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        if (enabled) Log.i(buildTag(tag), msg, t);
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(buildTag(tag), msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (enabled) Log.w(buildTag(tag), msg, t);
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) Log.d(buildTag(tag), msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(buildTag(tag), msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (enabled) Log.e(buildTag(tag), msg, t);
    }
}
