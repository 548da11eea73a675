/*
 * Thin wrappers over android.util.Log at info, debug and warn level, passing tag and message
 * through unchanged.
 */
package ads.view.manager.common.util;

import android.util.Log;

public class ActionCallback {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
