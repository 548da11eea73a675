/*
 * Info and debug log wrappers; a null message prints as "null".
 */
package ad.lib.core.splash.log;

import android.util.Log;

public class Logger {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
