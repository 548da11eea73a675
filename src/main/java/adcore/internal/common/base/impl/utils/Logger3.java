/*
 * Writes an error line and its exception to the Android log under the given tag.
 */
package adcore.internal.common.base.impl.utils;

import android.util.Log;

public class Logger3 {

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
