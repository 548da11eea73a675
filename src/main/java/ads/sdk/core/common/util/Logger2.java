/*
 * Forwards debug-level and info-level messages to AdLoader.getInstance().log, each with a null
 * last argument.
 */
package ads.sdk.core.common.util;

import android.util.Log;

import ads.banner.util.model.host.logging.AdLoader;

public class Logger2 {

    public static void logDebug(String tag, String msg) {
        AdLoader.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        AdLoader.getInstance().log(Log.INFO, tag, msg, null);
    }
}
