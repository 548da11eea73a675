package adsdk.base.common.library.module.activate;

import android.graphics.drawable.Drawable;

/**
 * What an activation prompt shows: the app's name and icon, and for how long.
 */
public class ActivateConfig {

    private final String appName;
    private final Drawable icon;
    private final long showDuration;

    public ActivateConfig(String appName, Drawable icon, long showDuration) {
        this.appName = appName;
        this.icon = icon;
        this.showDuration = showDuration;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getShowDuration() {
        return showDuration;
    }
}
