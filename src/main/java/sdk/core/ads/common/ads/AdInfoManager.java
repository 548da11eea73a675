/*
 * A lazily created shared instance that logs each handled download url together with the app's
 * package name.
 */
package sdk.core.ads.common.ads;

import android.content.Context;
import android.util.Log;

/**
 * Reports what the user did with a downloaded ad file.
 */
public class AdInfoManager {
    private static AdInfoManager instance;
    private final Context context;

    private AdInfoManager(Context context) {
        // Keeping the application context, not the caller's, avoids holding an activity for as
        // long as the singleton lives.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdInfoManager getAdInfo(Context context) {
        // Once the instance exists, the context passed by later calls is ignored.
        if (instance == null) {
            instance = new AdInfoManager(context);
        }
        return instance;
    }

    public void track(String url) {
        Log.i("AdInfoManager", context.getPackageName() + " download handled: " + url);
    }
}
