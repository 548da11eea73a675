/*
 * Turns a template AdRequest into the request gate's own request model and starts it through the
 * shared gate loader. The gate's success and failure callbacks are re-posted to the main thread
 * before they reach the caller's AdLoadCallback. One shared instance and one main-thread handler
 * serve all loads.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader.manager;

import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader.request.AdRequest;
import ad.TallaRa.core.impl.base.request.EntryGroup;
import ad.TallaRa.core.impl.base.request.fetch.AdLoader;
import ad.TallaRa.sdk.core.internal.common.error.AdError;

/** Hands a template ad request to the request gate and its result back on the main thread. */
public class AdLoaderProvider {
    private static final AdLoaderProvider INSTANCE = new AdLoaderProvider();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AdLoaderProvider getLoader() {
        return INSTANCE;
    }

    public void loadAd(final AdRequest request) {
        ad.TallaRa.core.impl.base.request.model.AdRequest gateRequest = new ad.TallaRa.core.impl.base.request.model.AdRequest();
        gateRequest.placementId = request.placementId;
        // The request's loadState field supplies the number of ads asked for.
        gateRequest.count = request.loadState;
        gateRequest.callback = new EntryGroup() {
            @Override
            public void onAdsLoaded(final List<BaseAdInfo> list) {
                main.post(() -> request.callback.onAdsLoaded(list));
            }

            @Override
            public void setListener(ad.TallaRa.core.impl.base.util.error.AdError error) {
                // Every gate failure is reported with the fixed ERROR_2001 code; of the gate's
                // error, only its content is kept, as the message.
                final AdError failure = new AdError(MimoAdError.ERROR_2001);
                failure.setErrorMsg(error.getContent());
                main.post(() -> request.callback.onAdFailed(failure));
            }
        };
        AdLoader.getInstance().setListener(gateRequest);
    }
}
