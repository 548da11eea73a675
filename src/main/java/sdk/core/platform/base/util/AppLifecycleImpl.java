/*
 * Reads a named meta-data value from the application's manifest entry as text.
 */
package sdk.core.platform.base.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppLifecycleImpl {
    // The app key kept as a meta-data value of the application
    public static String getAppKey(Application application, String name) {
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the bundle is null.
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(name) != null) {
                // Values that are not strings, such as numbers, become text: an integer 12345
                // becomes "12345".
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Missing meta-data, a missing key or a failed lookup all give an empty string.
        return "";
    }
}
