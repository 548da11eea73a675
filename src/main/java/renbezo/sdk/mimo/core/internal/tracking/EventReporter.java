/*
 * One shared instance that logs the start of an ad download at info level.
 */
package renbezo.sdk.mimo.core.internal.tracking;

import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Reports ad download events.
 */
public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void reportDownloadStart(BaseAdInfo info) {
        // A null ad info is ignored, so nothing is logged.
        if (info == null) {
            return;
        }
        // Logs both the ad id and its position id.
        Log.i("EventReporter", "download start: " + info.getId() + " " + info.getUpId());
    }
}
