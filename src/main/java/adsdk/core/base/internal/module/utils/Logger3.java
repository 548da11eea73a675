/*
 * Plain android.util.Log wrappers that are not gated by any switch. log uses the fixed
 * "InterstitialAd" tag, and the others take the caller's tag.
 */
package adsdk.core.base.internal.module.utils;

import android.util.Log;

public class Logger3 {

    private static final String TAG = "InterstitialAd";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logPair(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
