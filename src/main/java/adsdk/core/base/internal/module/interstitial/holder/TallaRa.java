/*
 * Drives one interstitial ad from request to display. load resets three readiness flags and sends
 * a one-ad request. handleAdList takes the first returned ad on a pool thread. prepareAssets or
 * prepareTemplate, chosen by whether AdManagerRegistry supports the ad's template type, then fills
 * the image, video and icon local paths from the AdSlot cache or starts downloads whose results
 * arrive in GameManager. Every path ends in tryFinish, which reports success only when all three
 * flags are true, after grabbing a video frame; show relies on the ad and frame these steps store.
 */
package adsdk.core.base.internal.module.interstitial.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.core.base.internal.module.server.AdRequestListener;
import adsdk.core.base.common.internal.resource.cache.AdSlot;
import adsdk.core.base.common.internal.resource.cache.AdSlotManager;
import adsdk.core.base.common.internal.util.ThreadPools;
import adsdk.core.base.internal.module.server.loader.AdLoader;
import adsdk.core.base.internal.module.server.request.Request;
import adsdk.core.base.internal.module.utils.AdManagerRegistry;
import adsdk.core.base.internal.module.utils.BitmapBlurUtils;
import adsdk.core.base.internal.module.utils.Logger3;
import adsdk.core.base.internal.module.utils.VideoSupport;
import adsdk.core.base.internal.module.utils.error.AdError;
import adsdk.core.base.internal.module.utils.file.FileUtils;
import adsdk.core.base.internal.module.utils.tracker.AdTracker;

/**
 * Loads an interstitial ad, caches its image, video and icon, and shows it.
 */
public class TallaRa {

    /**
     * Receives the download results for the ad's image, video and icon.
     */
    public class GameManager implements AdSlot.AppContext2 {


        /**
         * Ad captured when loadAsync first creates this callback; it supplies the image URL and
         * the cache flag, while video and icon URLs and paths go through the outer defaultValue.
         */
        public BaseAdInfo client;


        public GameManager(BaseAdInfo info) {
            this.client = info;
        }

        /**
         * callback when download success
         * @param url
         */
        @Override
        public void onLoaded(String url) {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 141));
            if (client != null) {
                // URLs are matched in the order image, video, icon, so a URL used for two assets
                // only marks the first; if the icon URL equals the image URL, iconReady stays as
                // the prepare step left it.
                if (TextUtils.equals(url, client.getAssetImageUrl())) {
                    imageReady = true;
                    // The path is looked up in the cache again after the download rather than
                    // taken from the callback, using the same cache flag the download was started
                    // with.
                    client.setImgLocalPath(TAG.resolvePath(url, client.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, client.getVideoUrl())) {
                    videoReady = true;
                    defaultValue.setVideoLocalPath(TAG.resolvePath(url, client.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, defaultValue.getIconUrl())) {
                    iconReady = true;
                    defaultValue.setIconLocalPath(TAG.resolvePath(url, client.isUseMsaDiskLruCache()));
                }
            }
            // Runs after every success, even for an unmatched URL or a null ad, so completion is
            // checked each time a download lands.
            tryFinish();
        }

        /**
         * callback when download fail
         * @param url
         */
        @Override
        public void onFailed(String url) {
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 128);
            message += url ;
            Logger3.logPair(HexDecryptUtils.decrypt(new byte[]{}, 138), message);
            // Only a failed image download ends the load: the error is posted, and the callback is
            // unregistered and cleared so a later loadAsync registers a fresh one. Failures for
            // video or icon URLs are only logged.
            if (client != null && TextUtils.equals(url, client.getAssetImageUrl())) {
                postError(new AdError(MimoAdError.ERROR_3000));
                TAG.removeListener(this);
                downloadCallback = null;
            }
        }
    }

    /**
     * Shared cache and downloader; a non-empty result from resolvePath is taken to mean the asset
     * is already stored locally at that path.
     */
    public final AdSlot TAG = AdSlotManager.getInstance();
    public final InterstitialUIController adInfo = new InterstitialUIController();
    public final InterstitialUIControllerNew adListener = new InterstitialUIControllerNew();
    /**
     * Load listener from the latest load call; it receives the request, success and failure
     * callbacks and the reflective DSP weight call.
     */
    public InterstitialAd.InterstitialAdLoadListener client;
    /**
     * Download callback for the current load, created lazily by loadAsync and cleared on
     * completion or on image failure.
     */
    public GameManager downloadCallback;
    public BaseAdInfo defaultValue;
    /**
     * Template kind, assigned only by prepareTemplate; extractFrame reads it, and after
     * prepareAssets it keeps whatever value it had before.
     */
    public InterstitialTemplateType adContainer;
    /**
     * Readiness flags: load resets them, the prepare methods and onLoaded set them, and tryFinish
     * fires only when all three are true. Assets an ad does not use are marked ready up front.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    /**
     * Frame computed by extractFrame inside tryFinish and handed to the
     * InterstitialUIControllerNew instance in show; null when no frame applies or extraction
     * failed.
     */
    public Bitmap videoFrame;

    /**
     * Only the InterstitialUIController instance is called here; the InterstitialUIControllerNew
     * field is left as is.
     */
    public void destroy() {
        this.adInfo.e();
    }

    /**
     * Notifies the listener on the main thread that the ad is loaded and tracks the event.
     */
    public final void reportLoaded() {
        // The listener and tracker calls are deferred through post on the ad view instead of
        // running on the pool or download thread that called tryFinish.
        adsdk.core.base.common.internal.util.AppContext.getAdView().post(new Runnable() {
            @Override
            public void run() {
                client.onAdLoadSuccess();
                if (defaultValue != null) {
                    // The tracking event carries the ad's upId and the current wall-clock time in
                    // milliseconds.
                    long currentTime = System.currentTimeMillis();
                    String appId = defaultValue.getUpId();
                    AdTracker.track(
                            appId, defaultValue, Base64DecryptUtils.decrypt(new byte[]{}, 36), null,
                            currentTime, null);
                }
            }
        });
    }

    /**
     * callback when request success
     */
    public final void onRequestSuccess() {
        Logger3.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 7));
        if (client != null) {
            client.onAdRequestSuccess();
        }
    }

    /**
     * callback when load fail
     * @param error
     */
    public final void notifyLoadFailed(AdError error) {
        if (client != null) {
            client.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    /**
     * Takes the image, video and icon from the cache or starts downloading them.
     * @param info
     */
    public final void prepareAssets(BaseAdInfo info) {
        // Stored before any loadAsync call, because loadAsync builds the download callback from
        // defaultValue.
        this.defaultValue = info;
        boolean useMsaDiskLruCache;
        String imgUrl = info.getAssetImageUrl();
        useMsaDiskLruCache = info.isUseMsaDiskLruCache();
        // For a cached image, resolvePath returns its path and imageReady is set at once;
        // otherwise a download starts and onLoaded sets the flag later.
        String cachedFilePath = this.TAG.resolvePath(imgUrl, useMsaDiskLruCache);
        if (!TextUtils.isEmpty(cachedFilePath)) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 56);
            Logger3.log(message);
            info.setImgLocalPath(cachedFilePath);
            this.imageReady = true;
        } else {
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 75);
            Logger3.log(message);
            this.loadAsync(imgUrl, info.isUseMsaDiskLruCache());
        }
        // Video and icon are only considered for video ads; a video ad with an empty icon URL
        // counts its icon as ready.
        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            useMsaDiskLruCache = info.isUseMsaDiskLruCache();
            String videoCachedPath = this.TAG.resolvePath(videoUrl, useMsaDiskLruCache);
            if (!TextUtils.isEmpty(videoCachedPath)) {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 97);
                Logger3.log(message);
                info.setVideoLocalPath(videoCachedPath);
                this.videoReady = true;
            } else {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 165);
                Logger3.log(message);
                this.loadAsync(videoUrl, info.isUseMsaDiskLruCache());
            }
            String iconUrl = info.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconCachePath = this.TAG.resolvePath(iconUrl, info.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconCachePath)) {
                    String message = Base64DecryptUtils.decrypt(new byte[]{}, 221);
                    Logger3.log(message);
                    this.loadAsync(iconUrl, info.isUseMsaDiskLruCache());
                } else {
                    String message = HexDecryptUtils.decrypt(new byte[]{}, 59);
                    Logger3.log(message);
                    info.setIconLocalPath(iconCachePath);
                    this.iconReady = true;
                }
            } else {
                this.iconReady = true;
            }
        } else {
            // Non-video ads need only the image, so a non-video ad with a cached image finishes in
            // the tryFinish call below.
            this.iconReady = true;
            this.videoReady = true;
        }

        // Checks completion now in case everything was already cached; if downloads are pending,
        // onLoaded calls tryFinish again as each one lands.
        this.tryFinish();
    }

    /**
     * Like prepareAssets, for ads shown with the new template UI.
     * @param info
     */
    public final void prepareTemplate(BaseAdInfo info) {
        this.defaultValue = info;
        // The template type decides below whether an app icon is needed, and later whether
        // extractFrame blurs the first frame.
        this.adContainer = InterstitialTemplateType.typeOf(info);
        String imgUrl = info.getAssetImageUrl();
        boolean useMsaDiskLruCache = info.isUseMsaDiskLruCache();
        String cachedFilePath = this.TAG.resolvePath(imgUrl, useMsaDiskLruCache);
        if (!TextUtils.isEmpty(cachedFilePath)) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 216);
            Logger3.log(message);
            info.setImgLocalPath(cachedFilePath);
            this.imageReady = true;
        } else {
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 175);
            Logger3.log(message);
            this.loadAsync(imgUrl, info.isUseMsaDiskLruCache());
        }

        // Unlike prepareAssets, the icon depends on the template rather than on whether the ad is
        // a video, and it is handled before the video.
        if (this.adContainer.isNeedDownloadAppIconResource()) {
            String iconUri = info.getIconUrl();
            if (!TextUtils.isEmpty(iconUri)) {
                String iconCachedPath = this.TAG.resolvePath(iconUri, info.isUseMsaDiskLruCache());
                if (!TextUtils.isEmpty(iconCachedPath)) {
                    String message = HexDecryptUtils.decrypt(new byte[]{}, 56);
                    Logger3.log(message);
                    info.setIconLocalPath(iconCachedPath);
                    this.iconReady = true;
                } else {
                    String message = HexDecryptUtils.decrypt(new byte[]{}, 126);
                    Logger3.log(message);
                    this.loadAsync(iconUri, info.isUseMsaDiskLruCache());
                }
            } else {
                this.iconReady = true;
            }
        } else {
            this.iconReady = true;
        }

        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            String videoCachedPath = this.TAG.resolvePath(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoCachedPath)) {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 95);
                Logger3.log(message);
                this.loadAsync(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 174);
                Logger3.log(message);
                info.setVideoLocalPath(videoCachedPath);
                this.videoReady = true;
            }
        } else {
            this.videoReady = true;
        }

        this.tryFinish();
    }

    /**
     * Starts a download, registering the download callback first if needed.
     * @param url
     * @param useMsaDiskLruCache
     */
    public final void loadAsync(String url, boolean useMsaDiskLruCache) {
        // One callback serves all downloads of a load; registering it once sends the image, video
        // and icon results to the same flags.
        if (this.downloadCallback == null) {
            this.downloadCallback = new GameManager(this.defaultValue);
            this.TAG.addListener(this.downloadCallback);
        }
        this.TAG.loadAd(url, useMsaDiskLruCache);
    }

    /**
     * Reports the ad as loaded once image, video and icon are all ready.
     */
    public final void tryFinish() {

        // Example: a video ad whose image and icon were cached but whose video is still
        // downloading has flags true, false, true, so nothing happens until onLoaded sets
        // videoReady.
        if (imageReady && videoReady && iconReady) {
            videoFrame = extractFrame();
            reportLoaded();
            // Unregistering after success stops further download results from reaching this load.
            TAG.removeListener(downloadCallback);
            this.downloadCallback = null;
        }
    }

    /**
     * load ad from server
     * @param upId
     * @param listener
     */
    public void load(String upId, InterstitialAd.InterstitialAdLoadListener listener) {
        // Flags are reset so a reused instance cannot report a previous ad's assets as ready;
        // defaultValue and downloadCallback are not reset here.
        this.imageReady = false;
        this.videoReady = false;
        this.iconReady = false;
        this.client = listener;
        Request request = new Request();
        // Asks for a single ad of type "0"; handleAdList uses only the first entry in any case.
        request.count = 1;
        request.upId = upId;
        request.type = String.valueOf(0);
        request.listener = new AdRequestListener() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                handleAdList(list);
            }

            @Override
            public void onFailure(AdError error) {
                notifyLoadFailed(error);
            }
        };
        AdLoader.getInstance().load(request);
    }

    /**
     * Reports a load failure on the main thread.
     * @param error
     */
    public final void postError(final AdError error) {
        adsdk.core.base.common.internal.util.AppContext.getAdView().post(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(error);
            }
        });
    }

    /**
     * show interstitial
     * @param activity
     * @param interstitialAdInteractionListener
     */
    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener interstitialAdInteractionListener) {
        // Uses the InterstitialUIController path whenever the activity or ad is missing or the
        // template is not supported; otherwise the InterstitialUIControllerNew instance first
        // receives the frame from extractFrame, which may be null.
        if (activity == null || this.defaultValue == null || !AdManagerRegistry.isSupported(this.defaultValue.getTemplateType())) {
            this.adInfo.a(activity, this.defaultValue, interstitialAdInteractionListener);
        } else {
            this.adListener.a(this.videoFrame);
            this.adListener.a(activity, this.defaultValue, interstitialAdInteractionListener);
        }
    }

    /**
     * Handles the server response in the background: takes the first ad and prepares its resources.
     *
     * @param list
     */
    public final void handleAdList(final List<BaseAdInfo> list) {
        // Asset preparation, including cache lookups and frame extraction when everything is
        // cached, runs on the shared pool rather than on the thread that delivered the response.
        ThreadPools.threadPool.submit(new Runnable() {

            @Override
            public void run() {
                // A null or empty list, or a null first ad, fails with ERROR_2001;
                // notifyLoadFailed is called directly here, so that failure reaches the listener
                // on the pool thread.
                if (list != null && list.size() > 0) {
                    BaseAdInfo info = list.get(0);
                    if (info != null) {
                        onRequestSuccess();
                        // DSP weights are passed before preparation starts, so the listener gets
                        // them ahead of the load success report.
                        applyDspWeight(info);
                        // show applies the same registry check, so an ad prepared with
                        // prepareTemplate is shown through the InterstitialUIControllerNew
                        // instance when an activity is given.
                        if (AdManagerRegistry.isSupported(info.getTemplateType())) {
                            prepareTemplate(info);
                        } else {
                            prepareAssets(info);
                        }

                    } else {
                        notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
                    }

                } else {
                    notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
                }

            }
        });
    }

    /**
     * Passes the ad's DSP weights to the load listener by reflection when the listener's class matches.
     * @param info
     */
    public final void applyDspWeight(BaseAdInfo info) {
        // Returns early when the ad carries no weights; any exception below, including a missing
        // class or method or a null listener, is caught and logged and does not stop the load.
        if (info.getDspWeight() == null) {
            Logger3.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 252),
                    Base64DecryptUtils.decrypt(new byte[]{}, 208));
            return;
        }
        try {
            // The weights are only handed over when the listener's class description contains one
            // of two expected strings; the method is then looked up on a class loaded by name and
            // must take a single JSONArray.
            if (!client.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 172))
                    && !client.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 47))) {
                return;
            }
            String className = HexDecryptUtils.decrypt(new byte[]{}, 226);
            Class<?> listenerClass = Class.forName(className);
            String methodName = HexDecryptUtils.decrypt(new byte[]{}, 100);
            Method method = listenerClass.getMethod(methodName, JSONArray.class);
            method.setAccessible(true);
            method.invoke(client, info.getDspWeight());
        } catch (Exception e) {
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 10),
                    HexDecryptUtils.decrypt(new byte[]{}, 86), e);
        }
    }

    /**
     * Grabs a video frame for the ad: the blurred first frame for GH templates,
     * otherwise the frame at the reported duration.
     */
    public final Bitmap extractFrame() {
        // Extraction only happens for GH templates or when VideoSupport accepts the ad; since
        // prepareAssets never sets adContainer, ads from that path rely on VideoSupport or on a
        // template left by an earlier prepareTemplate.
        if (this.adContainer != InterstitialTemplateType.TEMPLATE_GH && this.adContainer != InterstitialTemplateType.TEMPLATE_DEFAULT_GH && !VideoSupport.isSupported(this.defaultValue)) {
            return null;
        } else {
            String localPath = this.defaultValue.getVideoLocalPath();
            if (!FileUtils.isValid(localPath)) {
                return null;
            } else {
                Bitmap bitmap = null;
                // Any exception in this block ends extraction and returns the bitmap obtained so
                // far, which may be null.
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(localPath);
                    if (this.adContainer == InterstitialTemplateType.TEMPLATE_GH || this.adContainer == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                        // GH templates get a blurred copy of the sync frame nearest the start of
                        // the video.
                        bitmap = BitmapBlurUtils.blur(retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                        Logger3.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 72));
                    } else {
                        // Duration metadata is in milliseconds while getFrameAtTime takes
                        // microseconds, hence the multiply below; a duration of 15000 gives
                        // 15000000 and the sync frame closest to the end. A missing or unparsable
                        // duration leaves 0 and yields the first frame.
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        long durationMs = 0L;

                        try {
                            durationMs = Long.parseLong(duration);
                        } catch (Exception e) {
                            // no usable duration, keep 0
                        }
                        bitmap = retriever.getFrameAtTime(durationMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Logger3.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 229));
                    }
                    retriever.release();
                } catch (Exception ex) {
                    // frame extraction failed, return what was obtained
                }
                return bitmap;
            }

        }
    }

}
