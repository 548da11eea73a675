/*
 * Static debug and info logging helpers. log uses the fixed tag FeedAd, the others take a tag, and
 * a null message is logged as "null".
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "FeedAd";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
