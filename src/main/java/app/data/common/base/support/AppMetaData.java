/*
 * Looks up one meta-data entry of the app's own manifest and returns it as text.
 */
package app.data.common.base.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads a meta-data value of the app's manifest.
 */
public class AppMetaData {

    public static String getValue(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both the absence of any meta-data bundle and a missing key return null.
            if (info.metaData != null && info.metaData.get(name) != null) {
                // Non-string values are turned into text, so an integer entry 5 comes back as "5".
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
