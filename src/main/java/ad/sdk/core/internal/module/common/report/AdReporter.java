/*
 * Sends one popup_config custom action carrying tag id, event, source, detail and elapsed time. A
 * static switch, on by default, turns reporting off.
 */
package ad.sdk.core.internal.module.common.report;

import com.xiaomi.analytics.Actions;

import ad.TallaRa.sdk.core.internal.common.analytics.AnalyticsReporter;

/** Reports popup-config load events through the analytics reporter, when switched on. */
public class AdReporter {
    private static boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void report(String tagId, String event, String source, long startTime, String detail) {
        if (!enabled) {
            return;
        }
        // Duration is the current time minus startTime in ms, e.g. a start 250 ms earlier reports
        // 250.
        AnalyticsReporter.trackAction("popup_config", Actions.newCustomAction()
                .addParam("tagId", tagId).addParam("event", event).addParam("source", source)
                .addParam("duration", System.currentTimeMillis() - startTime).addParam("detail", detail));
    }
}
