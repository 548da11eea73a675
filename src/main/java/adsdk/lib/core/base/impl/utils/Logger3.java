/*
 * Static logging helpers. logError and logException behave the same: each logs at error level with
 * the exception's stack trace.
 */
package adsdk.lib.core.base.impl.utils;

import android.util.Log;

public class Logger3 {

    public static void logStep(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logArgs(String msg, Object[] args) {
        // The tag is fixed as RewardVideoAd. Formatting runs only when args has entries, so a bare
        // percent sign in msg is kept as written.
        Log.d("RewardVideoAd", args.length == 0 ? msg : String.format(msg, args));
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }

    public static void logException(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
