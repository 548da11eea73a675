/*
 * Reads the OAID from the secure settings key "oaid", giving an empty string when it is unset or
 * the read throws.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

public class SettingsIdHelper {
    public String getOaid(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), "oaid");
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }
}
