/*
 * Singleton that turns a native AdRequest into the base loader's request model and enqueues it on
 * its own queue. The queue's result is relayed to the request's callback: the ad list unchanged on
 * success, and an AdError converted into an AdFailure with the same code and message on failure.
 */
package adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net.dispatch;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.common.error.AdFailure;
import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net.request.AdRequest;
import adsdk.base.internal.core.ads.util.error.AdError;

/**
 * Native requests, sent through the shared ad request queue.
 */
public class AdRequestLoader {

    private static final AdRequestLoader LOADER = new AdRequestLoader();

    private final adsdk.base.internal.core.ads.loader.AdLoader queue = new adsdk.base.internal.core.ads.loader.AdLoader();

    public static AdRequestLoader getLoader() {
        return LOADER;
    }

    public void load(final AdRequest request) {
        adsdk.base.internal.core.ads.loader.model.AdRequest r = new adsdk.base.internal.core.ads.loader.model.AdRequest();
        // Fields are moved across by position, not by name: placeId becomes the slot id, sequence
        // the ad kind string and type the ad count.
        r.url = request.placeId;
        r.type = request.sequence;
        r.count = request.type;
        r.callback = new adsdk.base.internal.core.ads.loader.model.AdRequest.Callback() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                request.callback.onSuccess(ads);
            }

            @Override
            public void onFailed(AdError error) {
                request.callback.onError(new AdFailure(error.getCode(), error.getMessage()));
            }
        };
        queue.enqueue(r);
    }
}
