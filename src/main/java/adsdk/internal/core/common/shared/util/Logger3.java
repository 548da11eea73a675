/*
 * Debug and error logging that passes msg through String.valueOf, so a null message is logged as
 * the text null.
 */
package adsdk.internal.core.common.shared.util;

import android.util.Log;

public class Logger3 {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
