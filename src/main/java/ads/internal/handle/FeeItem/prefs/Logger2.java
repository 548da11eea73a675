/*
 * Forwards a debug-level message to AdLoader.getInstance().log with a null last argument.
 */
package ads.internal.handle.FeeItem.prefs;

import android.util.Log;

import ads.banner.util.model.host.logging.AdLoader;

public class Logger2 {

    public static void log(String tag, String msg) {
        AdLoader.getInstance().log(Log.DEBUG, tag, msg, null);
    }
}
