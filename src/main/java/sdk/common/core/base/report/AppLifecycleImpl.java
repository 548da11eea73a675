/*
 * Logs a report event at debug level under the Report tag.
 */
package sdk.common.core.base.report;

import android.util.Log;

public class AppLifecycleImpl {
    private static final String TAG = "Report";

    public static void log(String event) {
        Log.d(TAG, event);
    }
}
