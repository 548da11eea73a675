/*
 * Process-wide singleton that converts a splash AdRequest into the shared queue's request model
 * and enqueues it. The queue's callbacks are bridged back to the request's RequestCallback.
 */
package adsdk.internal.core.base.ad.net.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.base.internal.core.ads.util.error.AdError;
import adsdk.internal.core.base.ad.net.request.AdRequest;

/**
 * Splash requests, sent through the shared ad request queue.
 */
public class AdLoader {

    private static final AdLoader INSTANCE = new AdLoader();

    /**
     * One queue object is created with the singleton, so every splash load made through
     * getInstance goes into the same queue.
     */
    private final adsdk.base.internal.core.ads.loader.AdLoader queue = new adsdk.base.internal.core.ads.loader.AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void load(final AdRequest request) {
        adsdk.base.internal.core.ads.loader.model.AdRequest r = new adsdk.base.internal.core.ads.loader.model.AdRequest();
        // The fields are mapped across: url stays url, extra becomes the queue's type, and mode
        // becomes the queue's count.
        r.url = request.url;
        r.type = request.extra;
        r.count = request.mode;
        r.callback = new adsdk.base.internal.core.ads.loader.model.AdRequest.Callback() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                request.callback.onLoaded(ads);
            }

            @Override
            public void onFailed(AdError error) {
                // The queue's error is rebuilt from its code and message as this package's
                // AdError, so the RequestCallback receives that type.
                request.callback.onError(new adsdk.internal.core.base.ad.common.error.AdError(error.getCode(), error.getMessage()));
            }
        };
        queue.enqueue(r);
    }
}
