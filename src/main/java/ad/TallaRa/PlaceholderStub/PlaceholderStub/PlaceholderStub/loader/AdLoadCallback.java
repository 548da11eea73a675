/*
 * Receives either the loaded ads or the failure of a template ad load, with the error in the SDK's
 * internal AdError type.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import ad.TallaRa.sdk.core.internal.common.error.AdError;

public abstract class AdLoadCallback {
    public abstract void onAdFailed(AdError error);

    public abstract void onAdsLoaded(List<BaseAdInfo> ads);
}
