/*
 * Treats an activity as unavailable when it is null, finishing or destroyed.
 */
package sdk.internal.core.base.common.util;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
