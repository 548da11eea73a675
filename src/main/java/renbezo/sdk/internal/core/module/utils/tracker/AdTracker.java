/*
 * Forwards show tracking to the EventReporter in the utils report package, which logs the event;
 * every argument passes through unchanged.
 */
package renbezo.sdk.internal.core.module.utils.tracker;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import renbezo.core.base.impl.internal.utils.report.EventReporter;

public class AdTracker {
    public static void track(String upId, BaseAdInfo info, String event, String source, long time, String extra) {
        EventReporter.reportShow(upId, info, event, source, time, extra);
    }
}
