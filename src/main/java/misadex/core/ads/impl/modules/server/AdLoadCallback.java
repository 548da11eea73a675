/*
 * Receives the outcome of an ad request: either the list of loaded ads or an AdError.
 */
package misadex.core.ads.impl.modules.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import ad.TallaRa.sdk.core.internal.common.error.AdError;

public interface AdLoadCallback {
    void onAdLoaded(List<BaseAdInfo> ads);

    void onAdLoadFailed(AdError error);
}
