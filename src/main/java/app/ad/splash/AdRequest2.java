/*
 * Loads and shows rewarded video ads through the mediation SDK for an AdHandle, and reports each
 * lifecycle outcome back to that handle. load builds an MMAdConfig sized to the device orientation
 * and, on success, stores the returned ad in rewardAds under the handle's id; show looks the ad up
 * by that same id, so a load must have succeeded first. During playback the interaction listener
 * sets the shared rewarded flag, and closing the ad goes through dismiss, which picks skipAd or
 * fail from that flag, releases the handle and drops the map entry.
 */
package app.ad.splash;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ads.base.common.util.Logger2;
import app.ads.base.env.context.AppContext;
import app.ads.base.env.device.DeviceConfig;
import app.ads.core.AdHandle;
import app.ads.core.AdPlacement;
import app.ads.core.track.show.ShowTracker;

public class AdRequest2 {
    /**
     * Used as the long side in both orientations: as the height in portrait and as the width in
     * landscape.
     */
    public static final int IMAGE_HEIGHT = 1920;
    /**
     * Compared with DeviceConfig's orientation value; 0 selects the landscape layout in load.
     */
    private static final int ORIENTATION_HORIZONTAL = 0;
    /**
     * Prefix prepended to every log message this class writes.
     */
    public String client = Base64DecryptUtils.decrypt(new byte[]{}, 230);
    /**
     * Keyed by AdHandle id, so there is one ad per id and a second successful load for the same id
     * replaces the first through put. Filled in onRewardVideoAdLoaded, read in show, removed in
     * dismiss and set to null in destroyAd.
     */
    public HashMap<Integer, MMRewardVideoAd> rewardAds = new HashMap<>();

     
    /**
     * Needs a current activity; without one the handle fails at once and no SDK request is made.
     * Otherwise the result arrives later through the listener, as either failLoad or markLoaded
     * plus notifyLoaded.
     */
    public void load(final AdHandle handle) {
        Activity runningactivity = AppContext.getInstance().getActivity();
        if (runningactivity == null) {
            String message = this.client + HexDecryptUtils.decrypt(new byte[]{}, 156);
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 143),message);
            handle.fail(Base64DecryptUtils.decrypt(new byte[]{}, 6),
                    HexDecryptUtils.decrypt(new byte[]{}, 54),"","");
            return;
        }
        // The ad object gets the application context, while the activity itself is handed over
        // separately through setRewardVideoActivity.
        final MMAdRewardVideo rewardVideo = new MMAdRewardVideo(runningactivity.getApplication(),
                handle.getAdUnitId());
        String message = this.client + Base64DecryptUtils.decrypt(new byte[]{}, 78);
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 97),message);
        MMAdConfig adInfo = new MMAdConfig();
        // These defaults are overwritten in both branches of the orientation check below.
        adInfo.imageWidth = 1080;
        adInfo.imageHeight = IMAGE_HEIGHT;
        adInfo.rewardCount = 5;
        adInfo.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 56);
        adInfo.userId = HexDecryptUtils.decrypt(new byte[]{}, 226);
        // Example: orientation 0 gives image and view sizes of 1920 wide by 1080 tall; any other
        // value gives 1080 wide by 1920 tall.
        if (DeviceConfig.getInstance().getOrientation() == ORIENTATION_HORIZONTAL) {
            adInfo.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adInfo.imageHeight = 1080;
            adInfo.imageWidth = IMAGE_HEIGHT;
            adInfo.viewWidth = IMAGE_HEIGHT;
            adInfo.viewHeight = 1080;
        } else {
            adInfo.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adInfo.imageHeight = IMAGE_HEIGHT;
            adInfo.imageWidth = 1080;
            adInfo.viewWidth = 1080;
            adInfo.viewHeight = IMAGE_HEIGHT;
        }
        adInfo.setRewardVideoActivity(runningactivity);
        rewardVideo.load(adInfo, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                String str = AdRequest2.this.client + Base64DecryptUtils.decrypt(new byte[]{}, 90) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 65) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 36) + error.errorMessage;
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 114),str);
                // Only the SDK error code goes into the error-code argument; the external code and
                // the message are joined into the detail string.
                String errorCode=  "" + error.errorCode;
                String detail = HexDecryptUtils.decrypt(new byte[]{}, 85) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 57) + error.errorMessage;
                // Load errors use failLoad, while errors that happen after loading use fail.
                handle.failLoad(HexDecryptUtils.decrypt(new byte[]{}, 228),"",errorCode,detail);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                String str = AdRequest2.this.client +  Base64DecryptUtils.decrypt(new byte[]{}, 173);
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 182),str);
                // The ad is stored before the handle is notified, so a show started from that
                // notification can already find it.
                AdRequest2.this.rewardAds.put(handle.getId(), ad);
                handle.markLoaded();
                handle.notifyLoaded();
            }
        });
    }

     
    /**
     * Reached from onAdClosed. A null handle does nothing; otherwise the handle is reported as
     * skipped or failed, released, and its map entry removed.
     */
    public void dismiss(AdHandle adItem) {
        AdHandle handle = adItem;
        if (handle != null) {
            // True only if the video completed or the reward callback fired since show last reset
            // the flag.
            if (this.rewarded) {
                handle.skipAd();
            } else {
                handle.fail(HexDecryptUtils.decrypt(new byte[]{}, 186),
                        Base64DecryptUtils.decrypt(new byte[]{}, 197),"","");
            }
            String str = this.client + Base64DecryptUtils.decrypt(new byte[]{}, 29) + this.rewarded;
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 241),str);
            handle.release();
            HashMap<Integer, MMRewardVideoAd> map = this.rewardAds;
            if (map != null && map.size() > 0) {
                // Removal goes through the iterator because removing from the map directly while
                // looping over its entry set would throw a ConcurrentModificationException.
                for (Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = this.rewardAds.entrySet().iterator(); it.hasNext(); ) {
                    if (it.next().getKey().intValue() == handle.getId()) {
                        it.remove();
                    }
                }
            }
        }
    }

     
    /**
     * Sets the entry to null instead of removing it, so a later show for this id finds no ad and
     * takes the failure path. Any exception, including one from a null adItem, is swallowed.
     */
    public void destroyAd(AdHandle adItem) {
        try {
            int id = adItem.getId();
            MMRewardVideoAd m = this.rewardAds.get(id);
            if (m != null) {
                this.rewardAds.put(id, null);
                m.destroy();
            }
        } catch (Exception ignored) {
        }
    }

     
    /**
     * Ignores its arguments and always returns true.
     */
    public boolean check(String... objs) {
        return true;
    }

     
    /**
     * Plays the ad stored for this handle. It fails the handle if there is no top activity or no
     * stored ad.
     */
    public void show(final AdHandle handle, AdPlacement placement) {
        MMRewardVideoAd rewardVideoAd = this.rewardAds.get(handle.getId());
        // Uses the top activity, whereas load uses AppContext's getActivity.
        Activity runningactivity = AppContext.getInstance().getTopActivity();
        if (runningactivity == null) {
            String message = this.client + Base64DecryptUtils.decrypt(new byte[]{}, 43);
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 230),message);
            handle.fail(Base64DecryptUtils.decrypt(new byte[]{}, 35),
                    HexDecryptUtils.decrypt(new byte[]{}, 189),"","");
            return;
        }
        if (rewardVideoAd != null) {
            // Reset on each show so a reward from an earlier ad does not carry over into this
            // one's dismiss.
            this.rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    String str = AdRequest2.this.client + HexDecryptUtils.decrypt(new byte[]{}, 57) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 152) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 118) + error.errorMessage;
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 51),str);
                    String errorCode =  "" + error.errorCode;
                    String detail = Base64DecryptUtils.decrypt(new byte[]{}, 169) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 243) + error.errorMessage;
                    handle.fail(HexDecryptUtils.decrypt(new byte[]{}, 9),"",errorCode,detail);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String str = AdRequest2.this.client + HexDecryptUtils.decrypt(new byte[]{}, 188);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 58),str);
                    // Completion alone is enough for dismiss to report a skip rather than a
                    // failure, even if onAdReward never fires.
                    AdRequest2.this.rewarded =  true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String str = AdRequest2.this.client + HexDecryptUtils.decrypt(new byte[]{}, 59);
                    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 49),str);
                    // In this file, closing is the only path into dismiss.
                    AdRequest2.this.dismiss(handle);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String str = AdRequest2.this.client + HexDecryptUtils.decrypt(new byte[]{}, 201);
                    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 42),str);
                    handle.markClicked();
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    String str = AdRequest2.this.client + Base64DecryptUtils.decrypt(new byte[]{}, 171);
                    // A skip is only logged; rewarded keeps whatever value it already had.
                    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 51), str);
                }

                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String str = AdRequest2.this.client +HexDecryptUtils.decrypt(new byte[]{}, 179);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 199),str);
                    handle.markShown();
                    // The handle is marked shown before the impression is tracked.
                    ShowTracker.track(handle);
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    String str = AdRequest2.this.client + HexDecryptUtils.decrypt(new byte[]{}, 44);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 199),str);
                    AdRequest2.this.rewarded = true;
                }
            });
            rewardVideoAd.showAd(runningactivity);
            return;
        }
        // Reached when no ad is stored for this id, or when destroyAd left null in its place.
        String str = this.client +  HexDecryptUtils.decrypt(new byte[]{}, 51);
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 22),str);
        handle.fail(Base64DecryptUtils.decrypt(new byte[]{}, 187),
                HexDecryptUtils.decrypt(new byte[]{}, 133),"","");
    }
    /**
     * A single flag for the whole instance, so every handle shown through this object reads and
     * writes the same value.
     */
    public boolean rewarded;
}
