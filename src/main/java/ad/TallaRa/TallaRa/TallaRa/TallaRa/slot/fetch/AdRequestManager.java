/*
 * Converts a feed AdRequest into the request gate's model, with the tag id as placement id and the
 * same count, and starts it through the shared gate loader. Results arrive on whatever thread the
 * gate uses. They are re-posted through ThreadUtils, so the caller's listener always runs on the
 * main thread.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.fetch;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.log.ThreadUtils;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.log.error.AdError;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.request.AdRequest;
import ad.TallaRa.core.impl.base.request.EntryGroup;
import ad.TallaRa.core.impl.base.request.fetch.AdLoader;

/** Hands a feed ad request to the request gate and its result back on the main thread. */
public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void load(final AdRequest request) {
        ad.TallaRa.core.impl.base.request.model.AdRequest gateRequest = new ad.TallaRa.core.impl.base.request.model.AdRequest();
        gateRequest.placementId = request.tagId;
        gateRequest.count = request.count;
        gateRequest.callback = new EntryGroup() {
            @Override
            public void onAdsLoaded(final List<BaseAdInfo> list) {
                ThreadUtils.post(() -> request.listener.onLoad(list));
            }

            @Override
            public void setListener(final ad.TallaRa.core.impl.base.util.error.AdError error) {
                // The gate's error is reduced to its content and tagged with the ERROR_2001 code,
                // so callers cannot tell failure causes apart by code.
                ThreadUtils.post(() -> request.listener.onError(
                        new AdError(MimoAdError.ERROR_2001.ERROR_CODE, error.getContent())));
            }
        };
        AdLoader.getInstance().setListener(gateRequest);
    }
}
