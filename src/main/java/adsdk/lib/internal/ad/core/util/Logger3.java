/*
 * Concatenates all args with no separator and logs the result at debug level. Null entries appear
 * as the text null.
 */
package adsdk.lib.internal.ad.core.util;

import android.util.Log;

public class Logger3 {

    public static void log(String tag, Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg);
        }
        Log.d(tag, sb.toString());
    }
}
