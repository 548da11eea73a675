/*
 * Writes to the Android log under caller tags. logFormat formats with String.format and always
 * uses the "Banner" tag, so ("%d ads", {3}) logs "3 ads".
 */
package misadex.core.ads.impl.modules.utils;

import android.util.Log;

public class Logger3 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }

    public static void logFormat(String format, Object[] args) {
        Log.d("Banner", String.format(format, args));
    }
}
