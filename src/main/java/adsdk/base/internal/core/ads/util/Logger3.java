/*
 * Debug and error logging passed straight to android.util.Log, errors with their exception.
 */
package adsdk.base.internal.core.ads.util;

import android.util.Log;

public class Logger3 {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
