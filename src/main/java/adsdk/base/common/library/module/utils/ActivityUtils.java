/*
 * Treats an Activity as unusable once it is finishing or already destroyed.
 */
package adsdk.base.common.library.module.utils;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isFinishing(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
