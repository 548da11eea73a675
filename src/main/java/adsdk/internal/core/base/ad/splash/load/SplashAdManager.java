/*
 * Loads one splash ad from a URL, makes sure its image is stored locally, then hands it to a
 * renderer that draws it in a caller-supplied container. show stores the container and listener,
 * clears the container, and submits a request whose callback routes results to onAdsLoaded and
 * errors to reportFailure. bindAd either uses an already cached image path or registers an
 * ImageDownloadCallback with the image slot and starts the download. Success ends in notifyLoaded,
 * which fires onAdLoaded before rendering; each failure path shown ends in reportFailure, which
 * forwards the error code and message to the listener.
 */
package adsdk.internal.core.base.ad.splash.load;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.core.base.common.internal.resource.cache.AdSlot;
import adsdk.core.base.common.internal.resource.cache.AdSlotManager;
import adsdk.internal.core.base.ad.common.SdkLog;
import adsdk.internal.core.base.ad.common.error.AdError;
import adsdk.internal.core.base.ad.net.RequestCallback;
import adsdk.internal.core.base.ad.net.request.AdRequest;
import adsdk.internal.core.base.ad.net.loader.AdLoader;

public class SplashAdManager {
    /**
     * May be null; every direct call checks it first, but notifyLoaded passes it to the renderer
     * unchecked. Each show call replaces it.
     */
    public SplashAd.SplashAdListener listener;
    public AdSlot imageCache;
    public ImageDownloadCallback downloadCallback;
    /**
     * Set by show and read later by notifyLoaded, so it must stay attached until rendering.
     */
    public ViewGroup container;

    public SplashAdRenderer renderer;

    public SplashAdManager() {
        renderer = new SplashAdRenderer();
        // Shared image slot instance; download callbacks are registered on it and removed when
        // their URL finishes.
        imageCache = AdSlotManager.getInstance();
    }

    public void show(ViewGroup container, String url, SplashAd.SplashAdListener listener) {
        SdkLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 153), new Object[]{});

        this.container = container;
        // Clearing is posted to the ad view's queue, while the request below starts immediately,
        // so the clear may run after loading has begun.
        adsdk.core.base.common.internal.util.AppContext.getAdView().post(new Runnable() {
            @Override
            public void run() {
                SplashAdManager.this.container.removeAllViews();
            }
        });
        this.listener = listener;
        AdRequest request = new AdRequest();
        request.mode = 1;
        request.url = url;
        request.extra = String.valueOf(0);
        request.callback = new RequestCallback() {

            @Override
            public void onLoaded(List<BaseAdInfo> list) {
                SdkLog.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 18),
                        HexDecryptUtils.decrypt(new byte[]{}, 163));
                onAdsLoaded(list);
            }

            @Override
            public void onError(AdError error) {
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 87) + error.getErrorCode();
                SdkLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 191), msg);
                reportFailure(error);
            }

        };
        // Results come back through the callback above rather than as a return value.
        AdLoader.getInstance().load(request);
    }

    public void destroy() {
        SdkLog.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 140),
                Base64DecryptUtils.decrypt(new byte[]{}, 26));
        if (renderer != null) {
            renderer.cancel();
        }
    }

    /**
     * Only the first entry is used, so a null list, an empty list and a list like [null, ad] all
     * report ERROR_2001, even though the last has a valid second ad.
     */
    public final void onAdsLoaded(List<BaseAdInfo> list) {
        AdError error;
        if (list != null && list.size() > 0) {
            BaseAdInfo info = list.get(0);
            if (info != null) {
                bindAd(info);
                return;
            }
            error = new AdError(MimoAdError.ERROR_2001);
        } else {
            error = new AdError(MimoAdError.ERROR_2001);
        }
        reportFailure(error);
    }

    public final void bindAd(BaseAdInfo info) {
        String url = info.getAssetImageUrl();
        // A non-empty path means the image already sits on disk under the same cache choice the ad
        // asks for.
        String cachePath = imageCache.resolvePath(url, info.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(cachePath)) {
            SdkLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 87), new Object[]{});
            info.setImgLocalPath(cachePath);
            notifyLoaded(info);

        } else {
            // Image not cached yet: download it and continue in the callback
            SdkLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 193), new Object[]{});
            ImageDownloadCallback callback = new ImageDownloadCallback(info);
            // Registered before the download starts so the slot can deliver the result to it.
            imageCache.addListener(callback);
            imageCache.loadAd(url, info.isUseMsaDiskLruCache());
        }
    }

    public final void fail(AdError error) {
        reportFailure(error);
    }

    /**
     * The listener hears onAdLoaded before the renderer shows the ad.
     */
    public final void notifyLoaded(BaseAdInfo info) {
        if (listener != null) {
            listener.onAdLoaded();
        }
        renderer.showAd(info, container, listener);
    }

    /**
     * Central failure sink: the code and message are logged together, then passed unchanged to the
     * listener if one is set.
     */
    public final void reportFailure(AdError error) {
        String msg1 = Base64DecryptUtils.decrypt(new byte[]{}, 49) + error.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 177)
                + error.getErrorMessage();
        SdkLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 63), msg1);
        if (listener != null) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * The slot reports results by URL, so each event is matched against this ad's image URL;
     * events for other URLs are ignored and the callback stays registered.
     */
    public class ImageDownloadCallback implements AdSlot.AppContext2 {
        public BaseAdInfo info;

        public ImageDownloadCallback(BaseAdInfo info) {
            this.info = info;
        }

        @Override
        public void onFailed(String url) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 134) + url;
            SdkLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 70), msg);
            BaseAdInfo mInfo = this.info;
            if (null != mInfo && TextUtils.equals(url, mInfo.getAssetImageUrl())) {
                // A failed image download surfaces as ERROR_3000, after which the callback
                // unregisters so it reports only once.
                fail(new AdError(MimoAdError.ERROR_3000));
                imageCache.removeListener(this);
                downloadCallback = null;
            }
        }

        @Override
        public void onLoaded(String url) {
            SdkLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 241), new Object[]{});
            BaseAdInfo mInfo = info;
            if (null != mInfo && TextUtils.equals(url, mInfo.getAssetImageUrl())) {
                // The local path is resolved again from the slot instead of being taken from the
                // event, using the same cache choice as the lookup in bindAd.
                info.setImgLocalPath(imageCache.resolvePath(url, info.isUseMsaDiskLruCache()));
                notifyLoaded(info);
                imageCache.removeListener(this);
                downloadCallback = null;
            }
        }
    }
}
