/*
 * Logs one info line per ad event, with the elapsed time.
 */
package adsdk.core.core.core.core.util.track;

import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Ad event log: who, which ad, what happened, since when.
 */
public class AdTracker {

    public static void trackAdEvent(String upId, BaseAdInfo info, String event, String label, long startTime, String reason) {
        // cost is the current time minus startTime in ms, so startTime must come from
        // System.currentTimeMillis.
        Log.i("AdTracker", event + " " + label + " upId=" + upId + " ad=" + (info != null ? info.getId() : 0)
                + " cost=" + (System.currentTimeMillis() - startTime) + (reason != null ? " " + reason : ""));
    }
}
