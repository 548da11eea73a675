/*
 * Error-level log wrapper that records no exception; null prints as "null".
 */
package ad.TallaRa.sdk.internal.common.util;

import android.util.Log;

public class Logger3 {
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
