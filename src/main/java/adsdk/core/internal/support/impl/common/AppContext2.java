package adsdk.core.internal.support.impl.common;

import adsdk.core.internal.support.impl.resource.download.EventReporter;

/**
 * Base of the resource downloaders: takes load requests and reports their end to one listener.
 */
public abstract class AppContext2 {

    /** Connect/read timeout of one resource request, in ms. */
    public static final int DEFAULT_TIMEOUT = 10000;

    private EventReporter listener;

    public void setListener(EventReporter listener) {
        this.listener = listener;
    }

    public void load(String url, String filePath, boolean isVideo, boolean wifiOnly) {
        preloadAd(url, filePath, isVideo, wifiOnly);
    }

    public abstract void preloadAd(String url, String filePath, boolean isVideo, boolean wifiOnly);

    public void onDownloadFailed(String url, int code) {
        if (listener != null) {
            listener.onDownloadFailed(url, code);
        }
    }

    public void onDownloadSuccess(String url, boolean isVideo) {
        if (listener != null) {
            listener.report(url, isVideo);
        }
    }
}
