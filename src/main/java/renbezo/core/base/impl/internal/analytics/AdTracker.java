/*
 * Writes one ad kind's events to the Android log at info level, one line per call, tagged
 * AdTracker.
 */
package renbezo.core.base.impl.internal.analytics;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/**
 * Reports the events of one ad kind.
 */
public class AdTracker<T> {
    private final String kind;

    /**
     * The context is not kept; only the kind is stored, and it prefixes every log line.
     */
    public AdTracker(Context context, String kind) {
        this.kind = kind;
    }

    public void report(AdEvent event, BaseAdInfo info) {
        // A null info logs an empty id instead of failing.
        Log.i("AdTracker", kind + " " + event.value() + " " + (info == null ? "" : info.getId()));
    }

    public void trackClick(AdEvent event, BaseAdInfo info, Object touch) {
        // The touch object is added by string concatenation, so a null touch prints as "null".
        Log.i("AdTracker", kind + " " + event.value() + " " + (info == null ? "" : info.getId()) + " " + touch);
    }
}
