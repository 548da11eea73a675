/*
 * Thin static wrappers over android.util.Log at warn, info, verbose, debug and error level. Only
 * debug formats its message.
 */
package TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util;

import android.util.Log;

public class Logger3 {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg, Object... args) {
        // Each extra argument is appended after one space, so debug(t, "size", 3, "kb") logs "size
        // 3 kb", and a null argument appends "null".
        StringBuilder sb = new StringBuilder(msg);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        Log.d(tag, sb.toString());
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
