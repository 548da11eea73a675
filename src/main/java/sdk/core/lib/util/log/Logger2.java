/*
 * Writes a debug message through android.util.Log.
 */
package sdk.core.lib.util.log;

import android.util.Log;

public class Logger2 {
    public static void record(String tag, String msg) {
        Log.d(tag, msg);
    }
}
