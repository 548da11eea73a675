/*
 * Fetches one reward-video ad through AdFetcher, then on a background pool checks the local cache
 * for the ad's main image, app icon, screenshots and video, and downloads whatever is missing
 * through the shared AdSlot. Four readiness flags and three screenshot maps hold the shared state.
 * Each cache hit or download callback updates that state and calls tryFinish, which proceeds only
 * once all four flags are true. On completion it stores a video end frame in RewardAdManager,
 * posts onAdLoadSuccess and detaches the download callback; failures reach the listener through
 * reportLoadError. showAd needs adInfo, so it can only launch an ad after asset preparation has
 * started.
 */
package adsdk.lib.core.base.impl.reward.loader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import adsdk.core.base.common.internal.resource.cache.AdSlot;
import adsdk.core.base.common.internal.resource.cache.AdSlotManager;
import adsdk.core.base.common.internal.util.ThreadPools;
import adsdk.lib.core.base.impl.net.AdRequestListener;
import adsdk.lib.core.base.impl.net.fetch.AdFetcher;
import adsdk.lib.core.base.impl.net.request.AdRequest;
import adsdk.lib.core.base.impl.report.EventReporter;
import adsdk.lib.core.base.impl.reward.RewardTemplateChecker;
import adsdk.lib.core.base.impl.utils.Logger3;
import adsdk.lib.core.base.impl.utils.error.AdLoadError;
import adsdk.lib.core.base.impl.utils.file.FileUtils;

/**
 * Loads a reward-video ad: fetches the ad, caches its image, icon, screenshots
 * and video, then reports success or failure to the load listener.
 */
public class AdLoader {

    /**
     * Rebuilt by prepareIntent on every showAd call; null before the first show.
     */
    public Intent launchIntent;
    /**
     * Assigned in prepareAssets, not in handleAds, so it stays null until asset preparation begins
     * and showAd only logs until then.
     */
    public BaseAdInfo adInfo;
    /**
     * Resolved in handleAds before prepareAssets runs; prepareAssets reads it to decide on icon
     * and screenshot downloads, so that order must hold.
     */
    public RewardTemplateType rewardTemplate;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    /**
     * Created lazily by downloadAsset and registered with adView once. Set back to null when
     * tryFinish completes or a fatal download failure occurs, so a later download registers a
     * fresh instance.
     */
    public AssetDownloadCallback downloadCallback;

    /** Asset readiness flags */
    public boolean imageReady = false;
    /**
     * A flag becomes true on a cache hit, an empty URL, a completed download, or when the template
     * does not need that asset; tryFinish waits on all four.
     */
    public boolean videoReady = false;
    public boolean iconReady = false;
    public boolean screenshotsReady = false;

    /** Screenshot load tracking */
    public final Map<String, Boolean> screenshotLoaded = new HashMap<>();
    /**
     * screenshotLoaded marks a pending screenshot as finished whatever the outcome, while
     * loadingStatus becomes true only after a successful download; anyLoaded reads loadingStatus
     * and allScreenshotsLoaded reads screenshotLoaded.
     */
    public final Map<String, Boolean> loadingStatus = new HashMap<>();
    /**
     * Screenshot URL to cached path, covering both cache hits and finished downloads; handed to
     * adInfo as a whole once no screenshot is pending.
     */
    public final Map<String, String> localPaths = new HashMap<>();

    /**
     * Shared AdSlot singleton used for cache lookups (resolvePath), downloads (loadAd) and
     * download listener registration.
     */
    public AdSlot adView = AdSlotManager.getInstance();

    // -------------------------------------------------------------------------
    //  Entry point
    // -------------------------------------------------------------------------

    /**
     * Initiates the reward-video ad load sequence.
     *
     * @param slotId       ad slot identifier
     * @param loadListener caller's load callback
     */
    public void loadAd(String slotId, RewardVideoAd.RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
        // Resets the flags so a reused loader cannot finish early on state from a previous load;
        // the screenshot maps are cleared later in prepareAssets, and only when screenshots are
        // needed.
        imageReady = videoReady = iconReady = screenshotsReady = false;

        AdRequest request = new AdRequest();
        // Exactly one ad is requested; handleAds uses only the first element.
        request.adCount = 1;
        request.slotId = slotId;
        request.subType = String.valueOf(0);
        // Success goes to handleAds, which moves the work onto the thread pool; failure goes
        // straight to reportLoadError without being posted anywhere.
        request.listener = new AdRequestListener() {
            @Override public void onAdsLoaded(List<BaseAdInfo> ads) {
                handleAds(ads);
            }
            @Override public void onAdsFailed(AdLoadError error) {
                reportLoadError(error);
            }
        };

        AdFetcher.getInstance().loadAd(request);
    }

    // -------------------------------------------------------------------------
    //  Ad fetch
    // -------------------------------------------------------------------------

    /**
     * Takes the first fetched ad on the background executor and starts
     * preparing its assets.
     *
     * @param ads fetched ads
     */
    public final void handleAds(final List<BaseAdInfo> ads) {
        // Runs on ThreadPools so the cache lookups in prepareAssets happen off the caller's
        // thread.
        ThreadPools.threadPool.submit(new Runnable() {
            @Override public void run() {
                // A null list, an empty list and a null first entry all end in ERROR_2001.
                if (ads != null && ads.size() > 0) {
                    BaseAdInfo info = ads.get(0);
                    if (info == null) {
                        reportLoadError(new AdLoadError(MimoAdError.ERROR_2001));
                        return;
                    }
                    if (loadListener != null) {
                        Logger3.logStep(Base64DecryptUtils.decrypt(new byte[]{}, 155),
                                HexDecryptUtils.decrypt(new byte[]{}, 55));
                        // onAdRequestSuccess fires as soon as the ad arrives, before any asset is
                        // prepared; onAdLoadSuccess comes later from notifyLoadSuccess.
                        loadListener.onAdRequestSuccess();
                    }
                    // The template is resolved before prepareAssets, which reads it.
                    rewardTemplate = RewardTemplateType.typeOf(info);
                    EventReporter.submit(info.getId(), info);
                    applyDspWeight(info);
                    prepareAssets(info);
                    return;
                }
                reportLoadError(new AdLoadError(MimoAdError.ERROR_2001));
            }
        });
    }

    /**
     * Passes the ad's DSP weights to the load listener through reflection.
     *
     * @param info ad info
     */
    public final void applyDspWeight(BaseAdInfo info) {
        // With no DSP weight there is nothing to hand over, so it logs and returns.
        if (info.getDspWeight() == null) {
            Logger3.logStep(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                    Base64DecryptUtils.decrypt(new byte[]{}, 47));
            return;
        }
        try {
            // Only listeners whose class string contains a particular name receive the weights;
            // all others return here. A missing class or method, or an invoke failure, is caught
            // and logged, so the load continues either way.
            if (!loadListener.getClass().toString()
                    .contains(HexDecryptUtils.decrypt(new byte[]{}, 207))) {
                return;
            }
            Class<?> listenerClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 163));
            Method method = listenerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 16), JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, info.getDspWeight());
        } catch (Exception e) {
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 235),
                    Base64DecryptUtils.decrypt(new byte[]{}, 71), e);
        }
    }

    /**
     * Prepares an Intent for RewardVideoAdActivity with the resolved ad ID.
     *
     * @param activity host activity
     */
    public final void prepareIntent(Activity activity) {
        // New templates open RewardVideoAdActivityNew and all others RewardVideoAdActivity. adInfo
        // must be non-null; showAd checks this before calling.
        Class<?> screenClass = RewardTemplateChecker.isNewTemplate(adInfo.getTemplateType())
                ? RewardVideoAdActivityNew.class
                : RewardVideoAdActivity.class;
        launchIntent = new Intent(activity, screenClass);
        // Only the ad id travels in the Intent, not the BaseAdInfo itself.
        launchIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 27), adInfo.getId());
    }

    // -------------------------------------------------------------------------
    //  Completion
    // -------------------------------------------------------------------------

    /** Posts success notification to main thread. */
    public final void postLoadSuccess() {
        // Queues notifyLoadSuccess through the post method of AppContext.getAdView(), so the
        // listener is not called directly from the pool or download thread that ran tryFinish.
        adsdk.core.base.common.internal.util.AppContext.getAdView().post(new Runnable() {
            @Override public void run() {
                notifyLoadSuccess();
            }
        });
    }

    /**
     * Displays the loaded ad via {@link #launchIntent}.
     *
     * @param activity        host activity
     * @param interactionListener receives interaction callbacks
     */
    public void showAd(Activity activity, RewardVideoAd.RewardVideoInteractionListener interactionListener) {
        try {
            // When either is null nothing is launched; the log records which of adInfo and
            // activity is null.
            if (adInfo != null && activity != null) {
                Logger3.logStep(Base64DecryptUtils.decrypt(new byte[]{}, 118),
                        HexDecryptUtils.decrypt(new byte[]{}, 15));
                adInfo.setLaunchActivity(activity);
                EventReporter.submit(adInfo.getId(), adInfo);
                prepareIntent(activity);
                // Registers interactionListener with RewardAdManager under the ad id, replacing a
                // different one; the same instance is left untouched.
                if (RewardAdManager.getInstance().getListener(adInfo.getId()) != interactionListener) {
                    RewardAdManager.getInstance().setListener(adInfo.getId(), interactionListener);
                }
                // Uses the Intent that prepareIntent built just above.
                activity.startActivity(launchIntent);
            } else {
                Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 166),
                        HexDecryptUtils.decrypt(new byte[]{}, 180) + (adInfo == null)
                                + HexDecryptUtils.decrypt(new byte[]{}, 45) + (activity == null));
            }
        } catch (Exception e) {
            // Any exception while showing is logged and swallowed, so the caller never sees it.
            Logger3.logException(Base64DecryptUtils.decrypt(new byte[]{}, 54),
                    HexDecryptUtils.decrypt(new byte[]{}, 67), e);
        }
    }

    /** Notifies caller of successful load on main thread. */
    public final void notifyLoadSuccess() {
        Logger3.logStep(Base64DecryptUtils.decrypt(new byte[]{}, 29),
                Base64DecryptUtils.decrypt(new byte[]{}, 230));
        // Without a listener the success is only logged.
        if (loadListener != null) loadListener.onAdLoadSuccess();
    }

    /** Removes this ad from the registry. */
    public void release() {
        // Does nothing if no ad has reached prepareAssets yet.
        if (adInfo != null) RewardAdManager.getInstance().removeAd(adInfo.getId());
    }

    // -------------------------------------------------------------------------
    //  Resource preparation
    // -------------------------------------------------------------------------

    /**
     * Ensures all ad assets (image, icon, screenshots, video) are cached.
     * Calls {@link #tryFinish()} when complete.
     *
     * @param newAdInfo 广告信息
     */
    public final void prepareAssets(BaseAdInfo newAdInfo) {
        // Assigned first because the download callbacks compare incoming URLs against this object.
        adInfo = newAdInfo;
        // image
        String assetUrl = adInfo.getAssetImageUrl();
        // An empty image URL leaves nothing to fetch, so the image counts as ready.
        if (TextUtils.isEmpty(assetUrl)) {
            imageReady = true;
        } else {
            // A non-empty path means a cache hit; an empty result triggers a download, and
            // imageReady stays false until onLoaded.
            String cached = adView.resolvePath(assetUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cached)) {
                Object[] argsForLog = {};
                Logger3.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 6), argsForLog);
                downloadAsset(assetUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Object[] argsForLog = {};
                Logger3.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 177), argsForLog);
                adInfo.setImgLocalPath(cached);
                imageReady = true;
            }
        }

        // icon
        boolean needIcon = !RewardTemplateChecker.isNewTemplate(adInfo.getTemplateType())
                || rewardTemplate.isNeedDownloadAppIconResource();
        if (needIcon) {
            String iconUrl = adInfo.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                iconReady = true;
            } else {
                String cached = adView.resolvePath(iconUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(cached)) {
                    Object[] argsForLog = {};
                    Logger3.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 242), argsForLog);
                    downloadAsset(iconUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    Object[] argsForLog = {};
                    Logger3.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 77), argsForLog);
                    adInfo.setIconLocalPath(cached);
                    iconReady = true;
                }
            }
        } else {
            iconReady = true;
        }

        // screenshots
        boolean needShots = RewardTemplateChecker.isNewTemplate(adInfo.getTemplateType())
                && (rewardTemplate == RewardTemplateType.TEMPLATE_6
                || rewardTemplate == RewardTemplateType.TEMPLATE_6_HORIZONTAL);
        if (needShots) {
            // Clearing stops entries from a previous ad blocking allScreenshotsLoaded or leaking
            // into localPaths.
            loadingStatus.clear();
            screenshotLoaded.clear();
            localPaths.clear();
            // Blank URLs are skipped; cached ones go straight into localPaths and are never
            // tracked as pending.
            for (String shot : adInfo.getAppScreenshotUrls()) {
                if (TextUtils.isEmpty(shot)) continue;
                String cached = adView.resolvePath(shot, adInfo.isUseMsaDiskLruCache());

                if (!TextUtils.isEmpty(cached)) {
                    Object[] argsForLog = {};
                    Logger3.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 100), argsForLog);
                    localPaths.put(shot, cached);
                } else {
                    // not cached yet: mark as pending and download
                    loadingStatus.put(shot, false);
                    screenshotLoaded.put(shot, false);
                    Object[] argsForLog = {};
                    Logger3.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 211), argsForLog);
                    downloadAsset(shot, adInfo.isUseMsaDiskLruCache());
                }

            }
            // If every screenshot was cached or the list was empty, nothing is pending and
            // readiness is set now; otherwise the last download callback sets it.
            if (allScreenshotsLoaded()) {
                adInfo.setAppScreenshotsLocalPath(localPaths);
                screenshotsReady = true;
            }
        } else {
            screenshotsReady = true;
        }

        // video
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String cached = adView.resolvePath(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cached)) {
                Object[] argsForLog = {};
                Logger3.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 149), argsForLog);
                downloadAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Object[] argsForLog = {};
                Logger3.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 232), argsForLog);
                adInfo.setVideoLocalPath(cached);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }

        // Succeeds here only if every needed asset was cached; otherwise later download callbacks
        // call tryFinish again.
        tryFinish();
    }

    // -------------------------------------------------------------------------
    //  Asset download
    // -------------------------------------------------------------------------

    /**
     * Delegates asset download to the ad view manager; creates the
     * {@link AssetDownloadCallback} on first use.
     *
     * @param url           asset URL
     * @param useDiskCache  whether to use disk cache
     */
    public final void downloadAsset(String url, boolean useDiskCache) {
        // Registers the callback only once per load, however many assets are downloaded.
        if (downloadCallback == null) {
            downloadCallback = new AssetDownloadCallback();
            adView.addListener(downloadCallback);
        }
        // The result arrives later through the callback's onLoaded or onFailed, matched by URL.
        adView.loadAd(url, useDiskCache);
    }

    /**
     * Inner callback that receives download success/failure events from the
     * ad view manager.
     */
    public class AssetDownloadCallback implements AdSlot.AppContext2 {

        /**
         * Image, icon and video failures clear their flag and dispatch ERROR_3000. A failed
         * screenshot is marked finished but unsuccessful; once none is pending, screenshotsReady
         * becomes true if at least one succeeded. Example: screenshots A and B, A loaded and B
         * failed, give loadingStatus {A:true, B:false}, so anyLoaded is true and the load can
         * still finish. If both fail, anyLoaded is false and ERROR_3000 is dispatched.
         */
        @Override
        public void onFailed(String url) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 97),
                    Base64DecryptUtils.decrypt(new byte[]{}, 36) + url);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = false;
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = false;
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = false;
                } else if (screenshotLoaded.containsKey(url)) {
                    screenshotLoaded.put(url, true);
                    loadingStatus.put(url, false);
                    if (allScreenshotsLoaded()) screenshotsReady = anyLoaded();
                    // Besides successful downloads, localPaths also holds screenshots that were
                    // already cached.
                    if (screenshotsReady) adInfo.setAppScreenshotsLocalPath(localPaths);
                }
            }
            if (adInfo != null
                    && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl())
                    || (allScreenshotsLoaded() && !screenshotsReady))) {
                dispatchError(new AdLoadError(MimoAdError.ERROR_3000));
                adView.removeListener(this);
                // Cleared so that any later downloadAsset call registers a new callback.
                downloadCallback = null;
            }
            // Still called, but it returns at once because a flag is false.
            tryFinish();
        }

        @Override
        public void onLoaded(String url) {
            Object[] argsForLog = {};
            Logger3.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 41), argsForLog);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    adInfo.setImgLocalPath(adView.resolvePath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(adView.resolvePath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(adView.resolvePath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (screenshotLoaded.containsKey(url)) {
                    screenshotLoaded.put(url, true);
                    loadingStatus.put(url, true);
                    localPaths.put(url, adView.resolvePath(url, adInfo.isUseMsaDiskLruCache()));
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = true;
                        adInfo.setAppScreenshotsLocalPath(localPaths);
                    }
                }
            }
            tryFinish();
        }
    }

    // -------------------------------------------------------------------------
    //  Completion gate
    // -------------------------------------------------------------------------

    /**
     * Checks whether all required assets are ready.
     * When all assets are available, extracts video frame and posts success.
     */
    public final void tryFinish() {
        // May be called many times; it does nothing until all four flags are true.
        if (!imageReady || !videoReady || !iconReady || !screenshotsReady) return;
        // The frame is extracted on the current thread before success is posted; it is null when
        // no local video file exists.
        RewardAdManager.getInstance().cacheFrame(adInfo.getId(), extractVideoFrame());
        postLoadSuccess();
        // Detaches the download listener because no further downloads are expected for this load.
        adView.removeListener(downloadCallback);
        downloadCallback = null;
    }

    // -------------------------------------------------------------------------
    //  Asset queries
    // -------------------------------------------------------------------------

    /** Returns {@code true} unless some screenshot is still marked as not loaded. */
    public final boolean allScreenshotsLoaded() {
        // An empty map means nothing is pending.
        if (screenshotLoaded.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : screenshotLoaded.entrySet()) {
            // Null values count as finished; only an explicit false blocks.
            if (entry.getValue() != null && !entry.getValue()) return false;
        }
        return true;
    }

    /** Returns {@code true} if any screenshot was successfully downloaded. */
    public final boolean anyLoaded() {
        // An empty map counts as success, matching the case where every screenshot was cached.
        if (loadingStatus.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : loadingStatus.entrySet()) {
            // Returns at the first successful screenshot.
            if (entry.getValue() != null && entry.getValue()) return true;
        }
        return false;
    }

    /** Extracts a bitmap frame at the end of the local video file. */
    public final Bitmap extractVideoFrame() {
        String videoPath = adInfo.getVideoLocalPath();
        // Non-video ads and missing files yield no frame.
        if (!FileUtils.fileExists(videoPath)) return null;
        Bitmap frame = null;
        try {
            MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
            mediaRetriever.setDataSource(videoPath);
            String duration = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is in milliseconds; if parsing fails it stays 0 and the frame is taken near
            // the start.
            long durationLong = 0L;
            try {
                durationLong = Long.parseLong(duration);
            } catch (Exception ignored) {}
            // getFrameAtTime expects microseconds, so 15000 ms becomes 15,000,000 µs;
            // OPTION_CLOSEST_SYNC takes the sync frame closest to that time.
            frame = mediaRetriever.getFrameAtTime(
                    durationLong * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            Logger3.logStep(Base64DecryptUtils.decrypt(new byte[]{}, 171),
                    HexDecryptUtils.decrypt(new byte[]{}, 189));
            mediaRetriever.release();
        } catch (Exception ignored) {}
        return frame;
    }

    // -------------------------------------------------------------------------
    //  Error handling
    // -------------------------------------------------------------------------

    /**
     * Dispatches an error callback to the main thread.
     *
     * @param informationFlowAdLoadError ad load error wrapper
     */
    public final void dispatchError(final AdLoadError informationFlowAdLoadError) {
        // Queued through the same post call as postLoadSuccess, so download threads do not call
        // the listener directly.
        adsdk.core.base.common.internal.util.AppContext.getAdView().post(new Runnable() {
            @Override public void run() {
                reportLoadError(informationFlowAdLoadError);
            }
        });
    }

    /**
     * Formats and logs the error, then notifies the registered
     * {@link RewardVideoAd.RewardVideoLoadListener}.
     *
     * @param informationFlowAdLoadError ad load error wrapper
     */
    public final void reportLoadError(AdLoadError informationFlowAdLoadError) {
        // The message is a prefix, the error code, a separator and the error message; it is
        // logged, and the same code and message go to onAdLoadFailed.
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 68) + informationFlowAdLoadError.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 209)
                + informationFlowAdLoadError.getErrorMessage();
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 99), message);
        // Without a listener the error is only logged.
        if (loadListener != null) {
            loadListener.onAdLoadFailed(informationFlowAdLoadError.getErrorCode(),
                    informationFlowAdLoadError.getErrorMessage());
        }
    }
}
