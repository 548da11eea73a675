/*
 * Static info and error log wrappers; a null message is logged as "null".
 */
package ad.TallaRa.core.internal.common.utils;

import android.util.Log;

public class Logger3 {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
