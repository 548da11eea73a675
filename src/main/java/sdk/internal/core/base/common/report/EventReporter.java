/*
 * Builds one shared tracker named "banner" on the first click, then reports each click event with
 * the ad's info through it. The method is synchronized, so concurrent first calls create only one
 * tracker.
 */
package sdk.internal.core.base.common.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import ad.TallaRa.sdk.core.internal.common.AppContext;
import ad.TallaRa.sdk.internal.core.tracker.PlaceholderStub;

/** Reports a click on an ad to the ad-event tracker. */
public class EventReporter {
    private static PlaceholderStub<BaseAdInfo> tracker;

    public static synchronized void reportClick(long adId, BaseAdInfo ad) {
        if (tracker == null) {
            tracker = new PlaceholderStub<>(AppContext.getContext(), "banner");
        }
        tracker.reportEvent(AdEvent.CLICK, ad);
    }
}
