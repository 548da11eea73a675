/*
 * Debug-level log wrapper; a null message prints as "null".
 */
package ad.TallaRa.sdk.core.internal.common;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
