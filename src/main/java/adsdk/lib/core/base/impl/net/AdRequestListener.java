/*
 * Result callback for a reward video request: the loaded ad list on success, or an AdLoadError on
 * failure.
 */
package adsdk.lib.core.base.impl.net;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.lib.core.base.impl.utils.error.AdLoadError;

public interface AdRequestListener {

    void onAdsLoaded(List<BaseAdInfo> ads);

    void onAdsFailed(AdLoadError error);
}
