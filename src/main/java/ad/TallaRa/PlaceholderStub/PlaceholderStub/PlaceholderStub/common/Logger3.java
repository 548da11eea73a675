/*
 * Static logging helpers at debug and error level. String.valueOf logs a null message as the text
 * "null".
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.common;

import android.util.Log;

public class Logger3 {
    public static void logMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
