/*
 * Maps an activity's requested screen orientation to a landscape or not-landscape flag.
 */
package adcore.internal.common.base.impl.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class EventReporter {
    // Whether the activity asked for a landscape screen
    public static boolean submit(Activity activity) {
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return true;
            // Portrait, unspecified, SCREEN_ORIENTATION_SENSOR and every other value count as not
            // landscape, even those that can turn sideways.
            default:
                return false;
        }
    }
}
