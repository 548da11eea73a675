/*
 * Forwards error-level and info-level messages to AdLoader.getInstance().log, each with a null
 * last argument.
 */
package ads.sdk.common.util.log;

import android.util.Log;

import ads.banner.util.model.host.logging.AdLoader;

public class Logger2 {

    public static void logError(String tag, String msg) {
        AdLoader.getInstance().log(Log.ERROR, tag, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        AdLoader.getInstance().log(Log.INFO, tag, msg, null);
    }
}
