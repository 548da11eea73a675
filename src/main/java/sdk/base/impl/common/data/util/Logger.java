/*
 * Logs an error message through android.util.Log, without an exception.
 */
package sdk.base.impl.common.data.util;

import android.util.Log;

public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
