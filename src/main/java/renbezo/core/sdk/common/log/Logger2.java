/*
 * Logs at debug level through log and at verbose level through trace.
 */
package renbezo.core.sdk.common.log;

import android.util.Log;

public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }
}
