/*
 * Static wrappers over Android logging at debug, warning and info level.
 */
package adsdk.internal.core.base.ad.common;

import android.util.Log;

public class SdkLog {

    public static void logDebug(String msg, Object[] args) {
        // The tag is fixed as SplashAd. String.format runs only when args has entries, so with no
        // args a percent sign in msg is logged as written.
        Log.d("SplashAd", args.length == 0 ? msg : String.format(msg, args));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
