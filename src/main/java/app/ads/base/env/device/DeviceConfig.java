package app.ads.base.env.device;

import android.content.res.Configuration;

import app.intent.launch.AppContext;

/**
 * Singleton that reads the orientation of the application's current resource configuration.
 */
public class DeviceConfig {
    public static final DeviceConfig instance = new DeviceConfig();

    public static DeviceConfig getInstance() {
        return instance;
    }

    /**
     * 0 in landscape, 1 in portrait.
     */
    public int getOrientation() {
        int orientation = AppContext.getContext().getResources().getConfiguration().orientation;
        // Any value other than landscape, including undefined or square, maps to 1.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
