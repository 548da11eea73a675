/*
 * Records the analytics events of one ad screen through an EntryGroup created with the screen's
 * context and name.
 */
package adsdk.core.core.core.core.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.lib.internal.ad.core.analytics.EntryGroup;

/**
 * Event tracker of one ad screen.
 */
public class FeedAdHolder<T extends BaseAdInfo> {

    private final EntryGroup<T> tracker;

    public FeedAdHolder(Context context, String name) {
        tracker = new EntryGroup<>(context, name);
    }

    /**
     * Forwards the event and its ad to the group unchanged.
     */
    public void report(AdEvent event, T info) {
        tracker.track(event, info);
    }
}
