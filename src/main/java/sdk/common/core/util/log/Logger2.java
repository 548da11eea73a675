/*
 * Writes a debug message through android.util.Log.
 */
package sdk.common.core.util.log;

import android.util.Log;

public class Logger2 {
    public static void write(String tag, String msg) {
        Log.d(tag, msg);
    }
}
