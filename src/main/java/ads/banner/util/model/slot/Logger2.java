/*
 * Forwards a message to AdLoader.getInstance().log at warn, debug or info level, each with a null
 * last argument.
 */
package ads.banner.util.model.slot;

import android.util.Log;

import ads.banner.util.model.host.logging.AdLoader;

public class Logger2 {

    public static void warn(String tag, String msg) {
        AdLoader.getInstance().log(Log.WARN, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        AdLoader.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void print(String tag, String msg) {
        AdLoader.getInstance().log(Log.INFO, tag, msg, null);
    }
}
