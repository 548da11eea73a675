/*
 * Loads, shows and tears down full-screen interstitial ads from the Xiaomi mediation SDK for a
 * calling AdHandle, keyed by its placement id. loadAd builds an orientation-dependent MMAdConfig,
 * loads the ad and, on success, stores it in payTypeMap before signalling the handle. showAd looks
 * that ad up, attaches interaction callbacks and displays it after a short delay. destroyAd and
 * dismissAd release a stored ad on request. One interstitialShown flag per instance is shared by
 * every placement and is reset at the start of each show.
 */
package ad.splash.splash;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.sdk.base.base.config.ScreenConfig;
import ad.sdk.base.base.splash.ActivityHolder;
import ad.sdk.base.splash.util.Logger2;
import ad.sdk.base.splash.util.MainHandler;
import ad.sdk.splash.base.AdDispatcher;
import app.ads.core.AdHandle;
import app.ads.core.AdPlacement;
import app.ads.core.track.show.ShowTracker;

public class AdInfo {

    /**
     * Set only once the SDK reports the ad was actually shown, so onAdClosed can tell a real
     * impression from a close without one.
     */
    public boolean interstitialShown;
    /**
     * Loaded ads indexed by the handle's placement id; a later load for the same id replaces the
     * earlier entry.
     */
    public SparseArray<MMFullScreenInterstitialAd> payTypeMap = new SparseArray<>();

    /**
     * Static accessor that reads the instance's map directly, for callers that hold only an AdInfo
     * reference.
     */
    public static SparseArray getPayTypeMap(AdInfo adInfo) {
        return adInfo.payTypeMap;
    }

    public static boolean isInterstitialShown(AdInfo adInfo) {
        return adInfo.interstitialShown;
    }

    /**
     * Writes the flag and returns the same value it was given, so the call can be used inside an
     * expression.
     */
    public static boolean setInterstitialShown(AdInfo adInfo, boolean shown) {
        adInfo.interstitialShown = shown;
        return shown;
    }

    /**
     * Accepts any arguments, including none, and returns true.
     */
    public boolean checkParams(String... params) {
        return true;
    }

    /**
     * Requires an activity from ActivityHolder; without one the load is reported as an error and
     * nothing is requested. Success or failure arrives later through the listener, not through
     * this method's return.
     */
    public void loadAd(final AdHandle client) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 144) + client.getPlacementId());
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 104));
            client.reportError(HexDecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 26), "", "");
            return;
        }
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.setInsertActivity(activity);
        // orientation value 0 means landscape
        boolean landscape = ScreenConfig.getInstance().getOrientation() == 0;
        // Image and view sizes follow the orientation: landscape gets 1920 wide by 1080 high,
        // portrait gets 1080 wide by 1920 high, matching the requested video orientation.
        if (landscape) {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            config.imageHeight = 1080;
            config.imageWidth = 1920;
            config.viewWidth = 1920;
            config.viewHeight = 1080;
        } else {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
        }
        // Built from the application context and the handle's ad unit id; onCreate is called
        // before load on this object.
        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(ActivityHolder.getInstance()
                .getApplication(), client.getAdUnitId());
        interstitial.onCreate();
        interstitial.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 13) + client.getPlacementId());
                // The ad must be stored before notifyLoaded and notifyReady fire, because a caller
                // may call showAd as soon as it hears the ad is ready.
                payTypeMap.put(client.getPlacementId(), ad); // ad 为 MMFullScreenInterstitialAd对象
                client.notifyLoaded();
                client.notifyReady();
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                String errorResult = HexDecryptUtils.decrypt(new byte[]{}, 200) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 127) + error.toString() + Base64DecryptUtils.decrypt(new byte[]{}, 41) + error.errorMessage;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 52), errorResult);
                // Nothing is stored on failure, so a later showAd for this placement finds no ad
                // and takes the else branch.
                client.reportLoadError(Base64DecryptUtils.decrypt(new byte[]{}, 124),
                        "", error.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 133) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 146) + error.errorMessage);
            }
        });
    }

    /**
     * Removes and destroys the stored ad. Any exception, including one raised when no ad is stored
     * for the placement, is swallowed.
     */
    public void destroyAd(AdHandle client) {
        try {
            int placementId = client.getPlacementId();
            MMFullScreenInterstitialAd ad = payTypeMap.get(placementId);
            payTypeMap.remove(placementId);
            ad.onDestroy();
        } catch (Exception ignored) {
        }
    }

    public void showAd(final AdHandle client, AdPlacement adView) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 123) + client.getPlacementId());
        // The lookup happens before the activity check so the same reference can be captured by
        // the listener and the delayed task.
        final MMFullScreenInterstitialAd ad = payTypeMap.get(client.getPlacementId());
        if (adView.getActivity() == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 207));
            client.reportError(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 169), "", "");
            return;
        }
        if (ad != null && adView.getActivity() != null) {
            // Cleared before each show so a flag left over from an earlier ad cannot grant a
            // reward when this one closes without being shown.
            interstitialShown = false;
            ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 227) + client.getPlacementId());
                    interstitialShown = true;
                    client.notifyAdShown();
                    ShowTracker.track(client);
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 207));
                    if (interstitialShown) { // 仅在广告曝光后发放奖励
                        client.notifyRewarded();
                    }
                    client.notifyDismissed();
                    // Removing the entry after close means a second showAd for the same placement
                    // reports an error until loadAd runs again.
                    payTypeMap.remove(client.getPlacementId());
                    ad.onDestroy();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 240));
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 179));
                    client.notifyClicked();
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 2));
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                    String errorResult = Base64DecryptUtils.decrypt(new byte[]{}, 202) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 19) + errorMsg;
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 154), errorResult);
                    client.reportError(HexDecryptUtils.decrypt(new byte[]{}, 1),
                            "", errorCode + "", errorMsg);
                    // A render failure also drops and destroys the ad, so a retry needs a fresh
                    // load.
                    payTypeMap.remove(client.getPlacementId());
                    ad.onDestroy();
                }
            });
            // Display is deferred 500 ms on the main handler; the activity is read again when the
            // task runs, not when it is posted.
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ad.showAd(adView.getActivity());
                }
            }, 500L);
        } else {
            // Reached when no loaded ad is stored for this placement id.
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 28));
            client.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 176), "", "");
        }
    }

    /**
     * Signals dismissal first, then destroys any stored ad, then reposts the placement's action
     * through the dispatcher's scheduler. A null client is ignored.
     */
    public void dismissAd(AdHandle client) {
        if (client != null) {
            client.notifyDismissed();
            MMFullScreenInterstitialAd ad = payTypeMap.get(client.getPlacementId());
            if(ad != null) {
                ad.onDestroy();
            }
            AdDispatcher.getScheduler().postDelayed(client.getPlacementAction());
        }
    }
}
