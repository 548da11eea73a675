/*
 * Wrappers over android.util.Log for warnings and for errors with an exception.
 */
package renbezo.sdk.mimo.core.internal.util;

import android.util.Log;

public class Logger3 {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
