/*
 * Result callback for a splash ad request: onLoaded gets the ad list and onError gets an AdError.
 */
package adsdk.internal.core.base.ad.net;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.internal.core.base.ad.common.error.AdError;

public interface RequestCallback {

    void onLoaded(List<BaseAdInfo> list);

    void onError(AdError error);
}
