/*
 * Static wrappers logging at error and info level under the caller's tag.
 */
package app.ads.base.common.util;

import android.util.Log;

public class Logger2 {

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
