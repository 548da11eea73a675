/*
 * Each public method forwards straight to an inherited one: show to load, refresh to reload, and
 * getAdView to getContainer. State and call order are kept in the base class.
 */
package misadex.core.ads.impl.modules.banner.controller;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import misadex.core.ads.impl.modules.track.AdTracker;
import renbezo.sdk.internal.core.module.banner.controller.AppContext2;

/**
 * Shows a banner ad in a container, through the banner view controller.
 */
public class BannerAdView extends AppContext2 {

    public BannerAdView(Context context, AdTracker<BaseAdInfo> tracker) {
        super(context, tracker);
    }

    /**
     * The activity, scale and listener pass through unchanged to load.
     */
    public void show(Activity activity, BaseAdInfo info, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        load(activity, info, container, scale, listener);
    }

    public void refresh(BaseAdInfo info) {
        reload(info);
    }

    public View getAdView() {
        return getContainer();
    }
}
