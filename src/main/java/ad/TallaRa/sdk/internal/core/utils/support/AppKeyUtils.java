/*
 * Looks up an app key in the application's manifest meta-data.
 */
package ad.TallaRa.sdk.internal.core.utils.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppKeyUtils {
    /** The app key from the manifest meta-data, else the package name. */
    public static String getAppKey(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("APP_KEY") != null) {
                // String.valueOf also accepts meta-data that is not a string, e.g. an integer
                // 12345 becomes "12345".
                return String.valueOf(meta.get("APP_KEY"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reached when meta-data is absent, has no APP_KEY entry, or the package lookup fails.
        return context.getPackageName();
    }
}
