/*
 * Forwards splash ad callbacks for a handle. Load, show and failure events go to the shared AdSlot
 * client. Clicks are recorded on the handle itself. Finishing closes the handle and then tells the
 * AdManager singleton the handle's key.
 */
package app.ad.splash;

import app.ads.core.AdHandle;
import ad.splash.AdManager;
import app.update.ads.core.FeeItem;

public class AdRequest {

    public boolean isAllowed(String... args) {
        return true;
    }

    public void onAdLoaded(AdHandle adItem) {
        AdSlot.client().isAllowed(adItem);
    }

    public void onAdClicked(AdHandle adItem) {
        adItem.recordClick();
    }

    public void onAdFinished(AdHandle adItem) {
        // A null handle is skipped, so neither finish nor the manager notification runs.
        if (adItem != null) {
            adItem.finish();
            AdManager.getInstance().onFinished(adItem.getKey());
        }
    }

    public void onAdShown(AdHandle adItem) {
        AdSlot.client().recordShown(adItem);
    }

    public void onAdFailed(AdHandle adItem, FeeItem adInfo) {
        AdSlot.client().reportFailed(adItem, adInfo);
    }
}
