/*
 * Forwards debug and error messages to AdLoader.getInstance().log at the matching Android level,
 * each with a null last argument.
 */
package ads.banner.util.model.logging;

import android.util.Log;

import ads.banner.util.model.host.logging.AdLoader;

public class Logger2 {

    public static void d(String tag, String msg) {
        AdLoader.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        AdLoader.getInstance().log(Log.ERROR, tag, msg, null);
    }
}
