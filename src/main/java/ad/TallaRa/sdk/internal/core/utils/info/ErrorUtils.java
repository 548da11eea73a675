/*
 * Package-manager and display lookups: the version code (0 when unknown), the CHANNEL manifest
 * meta-data string (empty when absent), and a pixel-to-dp conversion.
 */
package ad.TallaRa.sdk.internal.core.utils.info;

import android.content.Context;
import android.content.pm.PackageManager;

public class ErrorUtils {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getChannel(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString with a default returns "" when the key is missing or its value is not a
            // string.
            return meta != null ? meta.getString("CHANNEL", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A click coordinate/size in px, given in dp. */
    public static int resolveCode(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Divides by density and rounds, e.g. 300 px at density 2.0 gives 150, and 3 px gives 2
        // because 1.5 rounds up.
        return Math.round(px / density);
    }
}
