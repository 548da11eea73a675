package app.sdk.config;

import android.app.Activity;

/**
 * Popup ad look: theme 0 uses the first layout, others the second.
 */
public class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public int themeType;

    public static AdConfig getInstance() {
        return instance;
    }

    public void applyTheme(Activity activity) {
        if (activity.getApplicationInfo().theme != 0) {
            activity.setTheme(activity.getApplicationInfo().theme);
        }
    }

    public int getThemeType() {
        return themeType;
    }
}
