/*
 * Loads, shows and periodically refreshes one banner ad. load() sends a one-ad request, and the
 * first returned ad goes through applyDspWeight and cacheAndLoadImage on AdLoader.EXECUTOR; once
 * its image has a local path, notifyLoadSuccess stores it as currentAdInfo and tells the listener
 * on the main thread. show() then renders currentAdInfo in either the template or the plain banner
 * view, wrapping the caller's listener so show and render events drive the refresh cycle.
 * RefreshRunnable, posted on the shared handler, requests replacement ads while the view is
 * visible, and activity lifecycle callbacks pause, resume or destroy that cycle.
 */
package misadex.core.ads.impl.modules.banner.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader;
import ad.TallaRa.sdk.core.internal.common.error.AdError;
import adsdk.core.base.common.internal.util.AppContext;

import misadex.core.ads.impl.modules.server.AdLoadCallback;
import misadex.core.ads.impl.modules.server.image.ImageLoader;
import misadex.core.ads.impl.modules.server.manager.AdRequestManager;
import misadex.core.ads.impl.modules.server.request.AdRequestInfo;
import misadex.core.ads.impl.modules.track.AdTracker;
import misadex.core.ads.impl.modules.utils.Logger3;
import misadex.core.ads.impl.modules.utils.TemplateUtils;
import misadex.core.ads.impl.modules.utils.ViewUtils;

public class BannerAdController {
    /**
     * Receives the load outcome; each notification checks it for null first.
     */
    public BannerAd.BannerLoadListener loadListener;
    public String tagId;
    /**
     * Delay in milliseconds between refresh attempts, as passed to Handler.postDelayed; zero or
     * less disables scheduling.
     */
    public long refreshInterval;
    /**
     * Ad being displayed. It is set on load success and replaced by nextAdInfo after a refreshed
     * ad renders.
     */
    public BaseAdInfo currentAdInfo;
    public ImageDownloadCallback imageDownloadCallback;
    /**
     * Ad handed to a view by refreshAd; it becomes currentAdInfo only in onRenderSuccess.
     */
    public BaseAdInfo nextAdInfo;
    /**
     * Refreshes still allowed, seeded from getCirculationMaxTime on the first show and decremented
     * only when a refresh request is actually sent.
     */
    public int remainingRefreshCount;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public InteractionListenerWrapper interactionListener;
    public ViewGroup container;
    public Activity activity;
    public boolean firstShow = true;
    public boolean lifecycleRegistered = false;
    /**
     * Cleared on pause of the tracked activity so RefreshRunnable stops re-posting itself, and set
     * again on resume.
     */
    public boolean activityResumed = true;
    public AdTracker<BaseAdInfo> tracker;
    public BannerAdView bannerView;
    public TemplateBannerAdView templateBannerView;
    public ImageLoader imageLoader;
    public Handler handler;
    public RefreshRunnable refreshRunnable;

    public BannerAdController() {
        Context context = AppContext.getContext();
        // One tracker is shared by both view types, so events are recorded the same way whichever
        // view renders the ad.
        this.tracker = new AdTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 187));
        this.bannerView = new BannerAdView(context, this.tracker);
        this.templateBannerView = new TemplateBannerAdView(context, this.tracker);
        this.imageLoader = ImageLoader.getInstance();
        // Every refresh post and removal goes through this one handler, so removeCallbacks here
        // cancels all pending refreshes.
        this.handler = AppContext.getAdView();
        this.refreshRunnable = new RefreshRunnable();
    }

    public final void notifyLoadFailed(AdError error) {
        // Builds a log message from the error code and message, then forwards both unchanged to
        // the listener.
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 142) + error.getErrorCode()
                + Base64DecryptUtils.decrypt(new byte[]{}, 24) + error.getErrorMsg();
        Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 108), msg);
        BannerAd.BannerLoadListener listener = this.loadListener;
        if (listener != null) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }

    /**
     * 加载横幅广告
     *
     * @param tagId    广告位 id
     * @param listener 加载结果回调
     */
    public void load(String tagId, final BannerAd.BannerLoadListener listener) {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 27));
        // Listener and tag id are stored before the request so callbacks and later refresh
        // requests can reach them.
        this.loadListener = listener;
        this.tagId = tagId;
        AdRequestInfo request = new AdRequestInfo();
        // Only one ad is requested; addItems uses just the first element of the result.
        request.adCount = 1;
        request.tagId = this.tagId;
        request.extra = String.valueOf(0);
        request.callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> adList) {
                // Success is handed to addItems, which moves the work onto AdLoader.EXECUTOR
                // before touching images.
                BannerAdController.this.addItems(adList);
            }

            @Override
            public void onAdLoadFailed(AdError error) {
                BannerAdController.this.postLoadFailed(error);
            }
        };
        AdRequestManager.getInstance().request(request);
    }

    public final void postLoadFailed(final AdError error) {
        // The listener is always called on the main thread, whichever thread reported the failure.
        AdLoader.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BannerAdController.this.notifyLoadFailed(error);
            }
        });
    }

    public final void applyDspWeight(BaseAdInfo adInfo) {
        // Ads without DSP weights skip the reflective call entirely.
        if (adInfo.getDspWeight() == null) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 81));
            return;
        }
        // Hands the DSP weights to the load listener by reflection when it is of the expected class
        try {
            // A null loadListener throws here, and the catch below logs it instead of letting it
            // escape, so load processing continues with cacheAndLoadImage.
            if (!loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 67))) {
                return;
            }
            String classname = HexDecryptUtils.decrypt(new byte[]{}, 53);
            Class<?> clazz = Class.forName(classname);
            Method m = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 190), JSONArray.class);
            m.setAccessible(true);
            // The weights JSONArray from the ad is passed as the single argument to the resolved
            // method, invoked on the listener object itself.
            m.invoke(loadListener, adInfo.getDspWeight());
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 64), e);
        }
    }

    public final void notifyLoadSuccess(BaseAdInfo adInfo) {
        // currentAdInfo is stored on the calling thread before the listener is notified, so show()
        // called from onBannerAdLoadSuccess sees it.
        this.currentAdInfo = adInfo;
        AdLoader.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onBannerAdLoadSuccess();
                }
            }
        });
    }

    public final boolean isAdViewVisible() {
        // Checks whichever view matches the current ad's template type; the threshold is 0.2f
        // widened to double. currentAdInfo must be non-null here.
        return ViewUtils.isVisible(TemplateUtils.isTemplate(currentAdInfo.getTemplateType())
                ? templateBannerView.getAdView()
                : bannerView.getAdView(), 0.20000000298023224);
    }

    /**
     * Precondition: a load must have succeeded first, because currentAdInfo is dereferenced below
     * without a null check. A null container is only logged, not rejected.
     */
    public void show(Activity activity, ViewGroup container, float ratio, BannerAd.BannerInteractionListener listener) {
        if (container == null) {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 156));
        }
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 65));
        this.activity = activity;
        this.container = container;
        // The wrapper lets show and render events update refresh state before reaching the
        // caller's listener, which may be null.
        this.interactionListener = new InteractionListenerWrapper(listener);
        // 根据模版类型展示不同类型的广告
        if (TemplateUtils.isTemplate(currentAdInfo.getTemplateType())) {
            templateBannerView.show(activity, currentAdInfo, this.container, ratio, this.interactionListener);
        } else {
            bannerView.show(activity, currentAdInfo, this.container, ratio, this.interactionListener);
        }
        // Lifecycle tracking starts only once an ad is shown, keyed to this activity's class.
        registerLifecycle();
    }

    public final void addItems(final List<BaseAdInfo> adList) {
        AdLoader.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 145));
                // A null or empty list and a null first element both end in ERROR_2001; only the
                // first ad is ever used.
                if (adList != null && adList.size() > 0) {
                    BaseAdInfo adInfo = adList.get(0);
                    if (adInfo == null) {
                        BannerAdController.this.postLoadFailed(new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    // Weights go to the listener before the image is fetched, so the listener gets
                    // them before the success callback.
                    BannerAdController.this.applyDspWeight(adInfo);
                    BannerAdController.this.cacheAndLoadImage(adInfo);
                    return;
                }
                BannerAdController.this.postLoadFailed(new AdError(MimoAdError.ERROR_2001));
            }
        });
    }

    public final void loadRefreshImage(final BaseAdInfo adInfo) {
        // Refresh path, mirroring cacheAndLoadImage, except that success swaps the ad into the
        // shown view instead of notifying the load listener.
        final String imageUrl = adInfo.getAssetImageUrl();
        String localPath = imageLoader.getImagePath(imageUrl, adInfo.isUseMsaDiskLruCache());
        // A cached image path lets the refresh proceed immediately without a download.
        if (!TextUtils.isEmpty(localPath)) {
            Object[] args = {HexDecryptUtils.decrypt(new byte[]{}, 229), imageUrl};
            Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 79), args);
            adInfo.setImgLocalPath(localPath);
            refreshAd(adInfo);
        } else {
            Object[] args = {HexDecryptUtils.decrypt(new byte[]{}, 81), imageUrl};
            Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 102), args);
            // The loader's callback is replaced with one that reacts only to this ad's URL, since
            // it may report other downloads too.
            imageLoader.setCallback(new ImageLoader.ImageCallback() {
                @Override
                public void onDownloadFailed(String url) {
                    Object[] args = {};
                    // A failed refresh image is only logged; the current ad stays on screen.
                    Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 41), args);
                }

                @Override
                public void onDownloadSuccess(String url) {
                    if (TextUtils.equals(imageUrl, url)) {
                        adInfo.setImgLocalPath(imageLoader.getImagePath(url, adInfo.isUseMsaDiskLruCache()));
                        BannerAdController.this.refreshAd(adInfo);
                    }
                }
            });
            // Starts the download, whose result arrives through the callback set just above.
            imageLoader.load(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * Unlike load(), failures here never reach the load listener; a failed or empty refresh is
     * only logged and the banner keeps its current ad.
     */
    public final void requestRefreshAd() {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 213));
        AdRequestInfo request = new AdRequestInfo();
        request.adCount = 1;
        request.tagId = this.tagId;
        request.callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(final List<BaseAdInfo> adList) {
                // Image handling for the refreshed ad runs on the executor, as in the initial
                // load.
                AdLoader.EXECUTOR.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (adList != null && adList.size() != 0) {
                            BannerAdController.this.loadRefreshImage(adList.get(0));
                            return;
                        }
                        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 202));
                    }
                });
            }

            @Override
            public void onAdLoadFailed(AdError error) {
                Object[] args = {};
                Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 22), args);
            }
        };
        AdRequestManager.getInstance().request(request);
    }

    public final void scheduleRefresh() {
        // Scheduling needs a loaded ad, refreshes left and a positive interval; otherwise nothing
        // is posted. This method does not remove earlier posts, but RefreshRunnable removes
        // duplicates when it runs.
        if (currentAdInfo != null && remainingRefreshCount > 0) {
            long interval = refreshInterval;
            if (interval > 0L) {
                handler.postDelayed(refreshRunnable, interval);
            }
        }
    }

    public final void refreshAd(BaseAdInfo adInfo) {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 203));
        // Kept as pending until the view reports render success.
        this.nextAdInfo = adInfo;
        // The view is chosen by the template type of the ad currently shown, not of the new one,
        // so a refresh stays in the same view.
        if (TemplateUtils.isTemplate(currentAdInfo.getTemplateType())) {
            templateBannerView.refresh(adInfo);
        } else {
            bannerView.refresh(adInfo);
        }
    }

    public final void cacheAndLoadImage(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        String localPath = imageLoader.getImagePath(imageUrl, adInfo.isUseMsaDiskLruCache());
        // A non-empty cached path means the image is already on disk, so success is reported at
        // once.
        if (!TextUtils.isEmpty(localPath)) {
            Object[] args = {};
            Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 255), args);
            adInfo.setImgLocalPath(localPath);
            notifyLoadSuccess(adInfo);
        } else {
            Object[] args = {};
            Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 244), args);
            // The callback removes itself and clears imageDownloadCallback once its own URL
            // finishes, whichever way.
            ImageDownloadCallback task = new ImageDownloadCallback(adInfo);
            imageLoader.setCallback(task);
            imageLoader.load(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    public void destroy() {
        // Both views are destroyed because either may have been used. Removing refreshRunnable
        // stops any pending refresh.
        bannerView.destroy();
        templateBannerView.destroy();
        unregisterLifecycle();
        handler.removeCallbacks(refreshRunnable);
    }

    public final void registerLifecycle() {
        // The flag is set before the application check, so registration is attempted at most once
        // per controller even if the application is missing.
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;

        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 15));
            return;
        }
        // Matching is by activity class name, so any instance of the same activity class triggers
        // these callbacks.
        final String name = activity.getClass().getCanonicalName();
        // An existing callbacks object is reused rather than creating a second one.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (TextUtils.equals(name, activity.getClass().getCanonicalName())) {
                        // Destroying the hosting activity tears down the views, unregisters these
                        // callbacks and cancels refreshes.
                        BannerAdController.this.destroy();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (TextUtils.equals(name, activity.getClass().getCanonicalName())) {
                        String msg = name + Base64DecryptUtils.decrypt(new byte[]{}, 166);
                        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 70), msg);
                        activityResumed = false;
                        // Pending refreshes are dropped while paused; resume re-posts through
                        // scheduleRefresh.
                        handler.removeCallbacks(refreshRunnable);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (TextUtils.equals(name, activity.getClass().getCanonicalName())) {
                        String msg = name + Base64DecryptUtils.decrypt(new byte[]{}, 29);
                        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 143), msg);
                        activityResumed = true;
                        // Refreshing restarts only if scheduleRefresh's conditions still hold,
                        // such as refreshes remaining.
                        scheduleRefresh();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregisterLifecycle() {
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 54));
            return;
        }
        Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks;
        // Nothing is unregistered when show() never created the callbacks.
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Forwards every event to the caller's listener when it is non-null, and uses show and render
     * events to drive refresh state.
     */
    public class InteractionListenerWrapper implements BannerAd.BannerInteractionListener {
        public BannerAd.BannerInteractionListener client;

        public InteractionListenerWrapper(BannerAd.BannerInteractionListener adListener) {
            client = adListener;
        }

        @Override
        public void onAdClick() {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 70));
            BannerAd.BannerInteractionListener listener = client;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 162));
            BannerAd.BannerInteractionListener listener = client;
            if (listener != null) {
                listener.onAdDismiss();
            }
        }

        @Override
        public void onAdShow() {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 65));
            BannerAd.BannerInteractionListener listener = client;
            if (listener != null) {
                listener.onAdShow();
            }

            // The first show takes the refresh limits from the loaded ad, later shows from the refreshed one
            if (firstShow) {
                firstShow = false;
                if (currentAdInfo != null) {
                    remainingRefreshCount = currentAdInfo.getCirculationMaxTime();
                    refreshInterval = currentAdInfo.getRefreshInterval();
                }
            } else if (nextAdInfo != null) {
                refreshInterval = nextAdInfo.getRefreshInterval();
            }

            scheduleRefresh();
        }

        @Override
        public void onRenderFail(int code, String msg) {
            String msg1 = Base64DecryptUtils.decrypt(new byte[]{}, 158) + code
                    + HexDecryptUtils.decrypt(new byte[]{}, 22) + msg;
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 8), msg1);
            BannerAd.BannerInteractionListener listener = client;
            if (listener != null) {
                listener.onRenderFail(code, msg);
            }
        }

        @Override
        public void onRenderSuccess() {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 78));
            // This is where a refreshed ad becomes current, so isAdViewVisible and later refreshes
            // use it.
            if (nextAdInfo != null) {
                currentAdInfo = nextAdInfo;
            }
            BannerAd.BannerInteractionListener listener = client;
            if (listener != null) {
                listener.onRenderSuccess();
            }
        }
    }

    public class RefreshRunnable implements Runnable {
        public RefreshRunnable() {
        }

        @Override
        public void run() {
            try {
                // Clears any other pending posts of this runnable so only the single re-post below
                // continues the cycle.
                handler.removeCallbacks(this);
                if (remainingRefreshCount > 0 && refreshInterval > 0L) {
                    // An invisible banner uses no refresh: the count is left alone and the check
                    // repeats after another interval.
                    if (isAdViewVisible()) {
                        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 66));
                        requestRefreshAd();
                        remainingRefreshCount--;
                    } else {
                        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 235));
                    }
                    // While the activity is paused the chain stops here, and onActivityResumed
                    // restarts it.
                    if (activityResumed) {
                        handler.postDelayed(refreshRunnable, refreshInterval);
                    }
                }
            } catch (Exception e) {
                // a failed refresh is ignored
            }
        }
    }

    /**
     * Download callback for the first load. It reports success or ERROR_3000 only for the ad's own
     * image URL and ignores every other URL.
     */
    public class ImageDownloadCallback implements ImageLoader.ImageCallback {
        public BaseAdInfo adInfo;

        public ImageDownloadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onDownloadFailed(String url) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 162) + url;
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 139), msg);
            BaseAdInfo info = adInfo;
            if (info != null && TextUtils.equals(url, info.getAssetImageUrl())) {
                postLoadFailed(new AdError(MimoAdError.ERROR_3000));
                // The callback is detached after a matching result so later downloads do not
                // trigger it again.
                imageLoader.removeCallback(this);
                imageDownloadCallback = null;
            }
        }

        @Override
        public void onDownloadSuccess(String url) {
            Object[] args = {};
            Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 206), args);
            BaseAdInfo info = adInfo;
            if (info != null && TextUtils.equals(url, info.getAssetImageUrl())) {
                // The local path is looked up again after the download, using the same cache
                // choice as the request.
                adInfo.setImgLocalPath(imageLoader.getImagePath(url, adInfo.isUseMsaDiskLruCache()));
                notifyLoadSuccess(adInfo);
                imageLoader.removeCallback(this);
                imageDownloadCallback = null;
            }
        }
    }
}
