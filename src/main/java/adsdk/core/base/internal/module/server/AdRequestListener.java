/*
 * Result of an interstitial ad request: the loaded ads, or the error that stopped them.
 */
package adsdk.core.base.internal.module.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.core.base.internal.module.utils.error.AdError;

public interface AdRequestListener {

    void onSuccess(List<BaseAdInfo> list);

    void onFailure(AdError error);
}
