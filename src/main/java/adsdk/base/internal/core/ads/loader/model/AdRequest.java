package adsdk.base.internal.core.ads.loader.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.base.internal.core.ads.util.error.AdError;

/**
 * One ad request: the slot id, the ad kind ("0"/"1"), how many ads, and where the answer goes.
 */
public class AdRequest {

    public String url;
    public String type;
    public int count = 1;
    public Callback callback;

    public interface Callback {
        void onLoaded(List<BaseAdInfo> ads);

        void onFailed(AdError error);
    }
}
