/*
 * Reads values from the private "device_info" preferences, the same file DeviceInfo reads and
 * writes, so both see the same keys such as log_level.
 */
package app.data.common.base.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.intent.launch.AppContext;

public class PrefsStore {

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("device_info", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static int getInt(String key, int def) {
        // Returns def when the key is absent.
        return prefs().getInt(key, def);
    }
}
