package sdk.core.module.ad;

import android.app.Application;
import android.content.pm.PackageManager;

public class AdManagerRegistry {
    // The installed version code of the app, or 0 when it can't be read.
    public static int getVersion(Application app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
