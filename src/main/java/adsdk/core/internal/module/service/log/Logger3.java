/*
 * Unconditional log wrappers for the app download code.
 */
package adsdk.core.internal.module.service.log;

import android.util.Log;

public class Logger3 {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Uses the fixed "AppDownload" tag; with no args the format is logged as is.
     */
    public static void logFormat(String format, Object[] args) {
        Log.d("AppDownload", args.length == 0 ? format : String.format(format, args));
    }

    public static void logText(String tag, String msg) {
        Log.i(tag, msg);
    }
}
