/*
 * Keeps one process-wide map from each ad object to the AppDownloader handling it, so repeated
 * load calls for the same ad reuse one downloader. load wraps the caller's AdLoader in
 * LoaderCallback, sets it as the downloader's listener and opens the downloader on the ad's action
 * URL and package name if needed.
 */
package adsdk.core.internal.module.service.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.internal.module.service.log.Logger3;

public class AppContext2<T extends BaseAdInfo> {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AppContext2 adView;

    /**
     * Keyed by the ad object itself, so lookup depends on T's equals and hashCode; shown code adds
     * entries but never removes them.
     */
    public Map<T, AppDownloader> client = new HashMap<>();

    public static AppContext2 getInstance() {
        if (adView == null) {
            synchronized (AppContext2.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (adView == null) {
                    adView = new AppContext2<>();
                }
            }
        }
        return adView;
    }

    // Reuses one downloader per ad and opens it if it is not open yet.
    public AppDownloader load(Context context, T adInfo, AdLoader adLoader) {
        // A null adLoader yields no wrapper, which leaves any listener set by an earlier load call
        // in place.
        LoaderCallback serverAdLoader = adLoader != null ? new LoaderCallback(adLoader) : null;
        AppDownloader downloader = client.get(adInfo);
        if (downloader == null) {
            downloader = new AppDownloader(context);
            client.put(adInfo, downloader);
        }
        if (serverAdLoader != null) {
            downloader.setListener(serverAdLoader);
        }
        // Checking opened makes a repeat load for the same ad return the running downloader
        // instead of reopening it.
        if (!downloader.opened) {
            downloader.open(adInfo.getActionUrl(), adInfo.getPackageName());
        }
        return downloader;
    }

    // Logs every callback and forwards most of them to the wrapped listener.
    public static class LoaderCallback implements AdLoader {
        public AdLoader delegate;

        public LoaderCallback(AdLoader delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAdShow(AppDownloader downloader) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 244));
            delegate.onAdShow(downloader);
        }

        @Override
        public void onAdClick() {
            // Only logged; the delegate is not called here, nor in onDownloadProgress,
            // onInstallStart or onInstallSuccess.
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 194));
        }

        @Override
        public void onAdFail(AppDownloader downloader, String errorCode) {
            Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 106), new Object[]{});
            delegate.onAdFail(downloader, errorCode);
        }

        @Override
        public void onAdComplete(AppDownloader downloader) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 150));
            delegate.onAdComplete(downloader);
        }

        @Override
        public void onDownloadUpdate(AppDownloader downloader, int progress) {
            Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 166), new Object[]{});
            delegate.onDownloadUpdate(downloader, progress);
        }

        @Override
        public void onDownloadProgress(int num) {
            // The count is appended to a prefix string to build the logged message.
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 52) + num;
            Logger3.logText(HexDecryptUtils.decrypt(new byte[]{}, 78), message);
        }

        @Override
        public void onInstallProgress(AppDownloader downloader, int progress) {
            Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 37), new Object[]{});
            delegate.onInstallProgress(downloader, progress);
        }

        @Override
        public void onInstallStart() {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 214));
        }

        @Override
        public void onInstallSuccess() {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 96));
        }
    }
}
