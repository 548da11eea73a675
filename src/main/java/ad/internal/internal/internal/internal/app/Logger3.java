/*
 * Short-named wrappers over Android Log at debug, info, warn and error levels; a null message
 * prints as "null".
 */
package ad.internal.internal.internal.internal.app;

import android.util.Log;

public class Logger3 {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Only the error variant records an exception's stack trace.
     */
    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
