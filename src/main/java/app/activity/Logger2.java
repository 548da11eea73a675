/*
 * Static wrappers logging at warning and debug level under the caller's tag.
 */
package app.activity;

import android.util.Log;

public class Logger2 {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
