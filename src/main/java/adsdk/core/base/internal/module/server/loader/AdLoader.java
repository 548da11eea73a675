/*
 * Singleton that turns an interstitial Request into a request of the shared queue and adapts its
 * callbacks back to the Request's listener.
 */
package adsdk.core.base.internal.module.server.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.base.internal.core.ads.util.error.AdError;
import adsdk.core.base.internal.module.server.request.Request;

/**
 * Interstitial requests, sent through the shared ad request queue.
 */
public class AdLoader {

    private static final AdLoader INSTANCE = new AdLoader();

    private final adsdk.base.internal.core.ads.loader.AdLoader queue = new adsdk.base.internal.core.ads.loader.AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void load(final Request request) {
        adsdk.base.internal.core.ads.loader.model.AdRequest r = new adsdk.base.internal.core.ads.loader.model.AdRequest();
        // The slot id travels in the queue request's url field.
        r.url = request.upId;
        r.type = request.type;
        r.count = request.count;
        // request.listener must be set before load, because both callbacks call it without a null
        // check.
        r.callback = new adsdk.base.internal.core.ads.loader.model.AdRequest.Callback() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                // The ad list is passed on as received.
                request.listener.onSuccess(ads);
            }

            @Override
            public void onFailed(AdError error) {
                // Rewraps the queue's error type into this module's AdError, keeping its code and
                // message.
                request.listener.onFailure(new adsdk.core.base.internal.module.utils.error.AdError(error.getCode(), error.getMessage()));
            }
        };
        queue.enqueue(r);
    }
}
