/*
 * Forwards an info-level message to AdLoader.getInstance().log with a null last argument.
 */
package ads.core.utils.common.helper;

import android.util.Log;

import ads.banner.util.model.host.logging.AdLoader;

public class Logger2 {

    public static void i(String tag, String msg) {
        AdLoader.getInstance().log(Log.INFO, tag, msg, null);
    }
}
