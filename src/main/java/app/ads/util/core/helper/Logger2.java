/*
 * Logs to Android's Log at debug, info and error levels; String.valueOf turns a null tag into
 * "null".
 */
package app.ads.util.core.helper;

import android.util.Log;

public class Logger2 {
    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), msg);
    }

    public static void close(String tag, String msg) {
        Log.i(String.valueOf(tag), msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(String.valueOf(tag), msg, e);
    }
}
