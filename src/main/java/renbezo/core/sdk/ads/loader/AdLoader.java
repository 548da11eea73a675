package renbezo.core.sdk.ads.loader;

import android.content.pm.ActivityInfo;

/**
 * The ad SDK's settings that its screens follow.
 */
public class AdLoader {
    private static final AdLoader instance = new AdLoader();

    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static AdLoader getInstance() {
        return instance;
    }

    public int getOrientation() {
        return orientation;
    }
}
