/*
 * Receives the outcome of one native ad request: the list of loaded ads on success, or an
 * AdFailure.
 */
package adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.common.error.AdFailure;

public interface AdLoadCallback {

    void onSuccess(List<BaseAdInfo> ads);

    void onError(AdFailure failure);
}
