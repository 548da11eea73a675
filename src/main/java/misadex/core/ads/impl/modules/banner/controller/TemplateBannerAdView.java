package misadex.core.ads.impl.modules.banner.controller;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import misadex.core.ads.impl.modules.track.AdTracker;

/**
 * Shows a template banner; the banner view picks its layout from the ad's template type.
 */
public class TemplateBannerAdView extends BannerAdView {

    public TemplateBannerAdView(Context context, AdTracker<BaseAdInfo> tracker) {
        super(context, tracker);
    }
}
