/*
 * Writes log lines to logcat, either under a fixed tag or under a tag the caller gives. Messages
 * with printf-style arguments go through one shared formatter that does not throw for a bad
 * pattern. The public methods differ in level (info, debug, warn, error), in tag and in whether a
 * Throwable is passed. One helper turns an HTTP request into text for a log line.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.net.http.Request;

import java.util.Arrays;

/** The plug-in's log: formats a message with its arguments and writes it to logcat. */
public class LogUtil {

    private static final String TAG = "gdt_plugin";

    /**
     * With no arguments, the message is returned as it is, so a '%' in it is never parsed, and a
     * null message becomes "null". If String.format throws, for example format("a %d", "x"), the
     * result falls back to the message plus the arguments: "a %d [x]".
     */
    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(String.valueOf(msg), args);
        } catch (RuntimeException e) {
            return msg + " " + Arrays.toString(args);
        }
    }

    /**
     * The last argument is taken as the stack trace when it is a Throwable, so log(msg, id, e)
     * passes e to Log.i. Otherwise the result is null.
     */
    private static Throwable thrown(Object... args) {
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }

    public static void log(String msg, Object... args) {
        // The Throwable also stays in args, so a %s in the message can print it as well.
        Log.i(TAG, format(msg, args), thrown(args));
    }

    public static void log(String tag, String fmt, Object[] args) {
        Log.i(tag, format(fmt, args));
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void logFormat(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void debugWithTag(String tag, String fmt, Object[] args) {
        Log.d(tag, format(fmt, args));
    }

    public static void debugMessage(String fmt, Object[] args) {
        Log.d(TAG, format(fmt, args));
    }

    public static void debugFormat(String tag, String fmt, Object[] args) {
        Log.d(tag, format(fmt, args));
    }

    /**
     * Gives method, url and headers on one line, or the string "null" when there is no request.
     */
    public static Object describe(Request request) {
        return request == null ? "null" : request.getMethod() + " " + request.getUrl() + " " + request.getHeaders();
    }
}
