/*
 * Sends debug and warning messages straight to Android's Log under the caller's tag.
 */
package app.ads.support.common.tools;

import android.util.Log;

public class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
