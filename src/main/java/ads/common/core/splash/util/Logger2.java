/*
 * Forwards a debug-level message to AdLoader.getInstance().log with a null last argument.
 */
package ads.common.core.splash.util;

import android.util.Log;

import ads.banner.util.model.host.logging.AdLoader;

public class Logger2 {

    public static void setX(String tag, String msg) {
        AdLoader.getInstance().log(Log.DEBUG, tag, msg, null);
    }
}
