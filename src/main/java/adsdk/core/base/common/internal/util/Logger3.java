/*
 * Debug logging of the ad SDK layer. Each call reads the volatile LogUtils.debug switch at that
 * moment, so turning it on or off takes effect for the next message.
 */
package adsdk.core.base.common.internal.util;

import android.util.Log;

public class Logger3 {

    public static void log(String tag, String msg) {
        if (LogUtils.debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * With no args the format is logged as is, so a stray '%' in a plain message cannot make
     * String.format throw.
     */
    public static void logFormat(String format, Object[] args) {
        if (LogUtils.debug) {
            Log.d("AdSdk", args.length == 0 ? format : String.format(format, args));
        }
    }

    public static void logMessage(String tag, String msg) {
        if (LogUtils.debug) {
            Log.i(tag, msg);
        }
    }
}
