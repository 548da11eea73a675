/*
 * Sends a tagged message to the Android log, at info level or at debug level.
 */
package app.core.sdk.base.util;

import android.util.Log;

public class Logger2 {
    public static void saveLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void onLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
