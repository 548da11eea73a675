/*
 * Decides whether a tap on an ad can be handled and passes handled taps to an AdClickHandler.
 */
package adsdk.core.core.core.core.core;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.core.core.core.report.BaseAdReporter;
import adsdk.lib.internal.ad.core.click.AdClickHandler;

/**
 * Opens an ad's action when one of its click areas is tapped.
 */
public class ClickHandler<T extends BaseAdInfo> {

    private final AdClickHandler<T> opener;

    public ClickHandler(Context context, BaseAdReporter<T> reporter) {
        opener = new AdClickHandler<>(context, null);
    }

    /**
     * True whenever both the ad and the click area are non-null.
     */
    public boolean canClick(T info, ClickAreaType area) {
        return info != null && area != null;
    }

    public void handleClick(T info, ClickAreaType area) {
        // The area is not passed on, so every area opens the same action.
        opener.handleClick(info);
    }

    /**
     * Frees the opener; call this when the ad screen goes away.
     */
    public void release() {
        opener.release();
    }
}
