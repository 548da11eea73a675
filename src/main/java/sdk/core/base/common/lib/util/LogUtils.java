/*
 * Logs an error message with its throwable through android.util.Log.
 */
package sdk.core.base.common.lib.util;

import android.util.Log;

public class LogUtils {
    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
