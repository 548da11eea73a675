/*
 * Tells whether a package is installed by asking the package manager for its info.
 */
package renbezo.sdk.mimo.core.internal.util.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {
    public static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
