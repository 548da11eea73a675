/*
 * Keeps interstitial ads keyed by handle id so destroyAd can drop and release the one tied to a
 * handle.
 */
package app.ad.splash;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import app.ads.core.AdHandle;

public class EventReporter {
    public SparseArray<MMInterstitialAd> interstitialAds = new SparseArray<>();

    public boolean isSupported(String... args) {
        return true;
    }

    public void destroyAd(AdHandle adItem) {
        try {
            final int itemId = adItem.getId();
            MMInterstitialAd interstitialAd = interstitialAds.get(itemId);
            // The entry is removed before onDestroy, so it is gone even if destroy throws. A
            // missing id gives null, and the resulting exception is swallowed.
            interstitialAds.remove(itemId);
            interstitialAd.onDestroy();
        } catch (Exception e) {
            // 广告不存在或已销毁时忽略
        }
    }
}
