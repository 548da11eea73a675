/*
 * Debug-level log wrapper where a null message prints as "null".
 */
package ad.TallaRa.sdk.internal.core.utils;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
