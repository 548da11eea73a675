/*
 * Thin wrappers over android.util.Log at verbose, info, debug and error levels.
 */
package renbezo.core.base.impl.internal.utils;

import android.util.Log;

public class Logger3 {
    /**
     * Tag used only by the one-argument log.
     */
    private static final String TAG = "FeedAd";

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void log(String tag, String msg, String value) {
        // msg and value are joined with no separator: "size=" and "3" log "size=3".
        Log.v(tag, msg + value);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
