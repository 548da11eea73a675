/*
 * Writes one info line tagged "AdTracker" per ad event.
 */
package adsdk.core.base.internal.module.utils.tracker;

import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Ad event log: who, which ad, what happened, when.
 */
public class AdTracker {

    public static void track(String upId, BaseAdInfo info, String event, String extra, long time, String reason) {
        // A null ad logs as ad=0. A null extra or reason is left out, and time is printed exactly
        // as passed.
        Log.i("AdTracker", event + " upId=" + upId + " ad=" + (info != null ? info.getId() : 0)
                + " time=" + time + (extra != null ? " " + extra : "") + (reason != null ? " " + reason : ""));
    }
}
