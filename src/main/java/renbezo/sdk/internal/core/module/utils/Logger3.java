/*
 * Short-named wrappers over android.util.Log for debug and info messages and for errors with an
 * exception.
 */
package renbezo.sdk.internal.core.module.utils;

import android.util.Log;

public class Logger3 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
