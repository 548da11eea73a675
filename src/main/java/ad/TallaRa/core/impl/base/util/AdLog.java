/*
 * Static wrappers over Android Log at info, debug, warn and error levels; String.valueOf makes a
 * null message log as the text "null".
 */
package ad.TallaRa.core.impl.base.util;

import android.util.Log;

public class AdLog {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
