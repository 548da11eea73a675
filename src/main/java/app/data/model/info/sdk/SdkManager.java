/*
 * Gives fixed identity values: the package name as the app id, and "android" as the platform.
 */
package app.data.model.info.sdk;

import android.content.Context;

public class SdkManager {
    public static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    public String getAppId(Context context) {
        return context.getPackageName();
    }

    public String getPlatform() {
        return "android";
    }
}
