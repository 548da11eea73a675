/*
 * Process-wide singleton that converts a reward video AdRequest into the shared queue's request
 * model and enqueues it. The queue's loaded and failed callbacks are relayed to the request's
 * AdRequestListener.
 */
package adsdk.lib.core.base.impl.net.fetch;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.base.internal.core.ads.util.error.AdError;
import adsdk.lib.core.base.impl.net.request.AdRequest;
import adsdk.lib.core.base.impl.utils.error.AdLoadError;

/**
 * Reward video requests, sent through the shared ad request queue.
 */
public class AdFetcher {

    private static final AdFetcher INSTANCE = new AdFetcher();

    /**
     * The queue is created once with the singleton, so all reward loads made through getInstance
     * share it.
     */
    private final adsdk.base.internal.core.ads.loader.AdLoader queue = new adsdk.base.internal.core.ads.loader.AdLoader();

    public static AdFetcher getInstance() {
        return INSTANCE;
    }

    public void loadAd(final AdRequest request) {
        adsdk.base.internal.core.ads.loader.model.AdRequest r = new adsdk.base.internal.core.ads.loader.model.AdRequest();
        // slotId becomes the queue's url, subType its type, and adCount its count.
        r.url = request.slotId;
        r.type = request.subType;
        r.count = request.adCount;
        r.callback = new adsdk.base.internal.core.ads.loader.model.AdRequest.Callback() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                request.listener.onAdsLoaded(ads);
            }

            @Override
            public void onFailed(AdError error) {
                // The queue's error is rebuilt by code and message as an AdLoadError before it
                // reaches the listener.
                request.listener.onAdsFailed(new AdLoadError(error.getCode(), error.getMessage()));
            }
        };
        queue.enqueue(r);
    }
}
