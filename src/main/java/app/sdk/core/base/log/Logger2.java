/*
 * Writes a tagged message to the Android log at debug level.
 */
package app.sdk.core.base.log;

import android.util.Log;

public class Logger2 {
    public static void write(String tag, String msg) {
        Log.d(tag, msg);
    }
}
