/*
 * Binds one video ad item to an Activity: load hands the item's ad view to the placement with a
 * null key, and getBottomView returns the item's bottom bar or a blank View made once and reused.
 * destroy releases the ad view when it is a PopupView and detaches both views from their parents.
 */
package adsdk.core.ads.data.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adsdk.core.ads.data.PlaceholderStub;
import ads.view.overlay.video.PopupView;
import app.ads.core.AdPlacement;

/**
 * Puts a video ad into the player screen and takes it out again.
 */
public class GameManager {

    public final Activity activity;
    public final PlaceholderStub item;
    public View bottomView;

    public GameManager(Activity activity, PlaceholderStub item) {
        this.activity = activity;
        this.item = item;
    }

    public void load(AdPlacement placement) {
        placement.attachView(item.adView, null);
    }

    public View getBottomView() {
        if (bottomView == null) {
            bottomView = item.bottomView != null ? item.bottomView : new View(activity);
        }
        return bottomView;
    }

    public void destroy() {
        if (item.adView instanceof PopupView) {
            ((PopupView) item.adView).release();
        }
        // bottomView is still null unless getBottomView was called; null entries are skipped.
        for (View view : new View[]{item.adView, bottomView}) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
