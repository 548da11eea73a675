/*
 * Writes one ad kind's events to the Android log at info level; reportEvent is report with no
 * touch.
 */
package renbezo.sdk.internal.core.module.analytics;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import sdk.internal.core.base.common.click.TouchInfo;

/**
 * Reports the events of one ad kind.
 */
public class TallaRa<T> {
    private final String kind;

    /**
     * The context is not kept; only the kind is stored.
     */
    public TallaRa(Context context, String kind) {
        this.kind = kind;
    }

    public void reportEvent(AdEvent event, BaseAdInfo info) {
        report(event, info, null);
    }

    public void report(AdEvent event, BaseAdInfo info, TouchInfo touch) {
        // A null info gives an empty id, and a null touch adds nothing; a touch appends " at "
        // with its up x and y joined by a comma.
        Log.i("TallaRa", kind + " " + event.value() + " " + (info == null ? "" : info.getId())
                + (touch == null ? "" : " at " + touch.upX + "," + touch.upY));
    }
}
