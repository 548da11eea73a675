package app.lib.core.util.log;

import android.util.Log;

/**
 * Writes a tagged message to the Android log at debug level.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
