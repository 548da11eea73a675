/*
 * Logs an ad show event with its position id, ad id, source, time and extra text at info level.
 */
package renbezo.core.base.impl.internal.utils.report;

import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class EventReporter {
    public static void reportShow(String upId, BaseAdInfo info, String event, String source, long time, String extra) {
        // info must be non-null, since its id is read directly.
        Log.i("EventReporter", event + " " + source + " " + upId + " " + info.getId() + " at " + time + " " + extra);
    }
}
