/*
 * Reads one application-level meta-data entry from the manifest and returns it as text.
 */
package app.core.event.dispatch.host;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppLifecycleImpl {
    // An application meta-data value from the manifest, or "" when it is absent.
    public static String holders(Context context, String name) {
        try {
            // GET_META_DATA is needed, or metaData comes back unfilled.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(name);
            // Non-string values become text, so an integer 5 gives "5"; a missing bundle or key
            // gives the empty string.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
