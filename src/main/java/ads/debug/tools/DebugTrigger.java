/*
 * Writes 1 through DeviceInfo.writePrefInt, then logs at info level which tag triggered it.
 */
package ads.debug.tools;

import android.util.Log;

import com.device.DeviceInfo;

import ads.banner.util.model.host.logging.AdLoader;

/**
 * Hidden gesture: switches the debug level on.
 */
public class DebugTrigger {

    public static void handle(String tag) {
        DeviceInfo.writePrefInt(1);
        AdLoader.getInstance().log(Log.INFO, "DebugTrigger", "debug on " + tag, null);
    }
}
