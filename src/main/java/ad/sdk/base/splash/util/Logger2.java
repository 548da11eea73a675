/*
 * Debug and error log wrappers; a null message prints as "null".
 */
package ad.sdk.base.splash.util;

import android.util.Log;

public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
