/*
 * Static error-level log wrapper that also records the exception.
 */
package ad.TallaRa.sdk.core.common.util;

import android.util.Log;

public class Logger3 {
    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
