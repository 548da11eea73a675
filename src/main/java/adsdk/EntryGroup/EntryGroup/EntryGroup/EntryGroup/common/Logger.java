/*
 * Forwards debug and error logging to android.util.Log, the error form also logging the
 * exception's stack trace.
 */
package adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.common;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
