/*
 * Static debug and error logging helpers. String.valueOf logs a null message as the text "null".
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
