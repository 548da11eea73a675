/*
 * Callback contract for an ad's download and install lifecycle; some callbacks receive the
 * AppDownloader involved, others carry only a count or nothing.
 */
package adsdk.core.internal.module.service.download;

public interface AdLoader {

    void onAdShow(AppDownloader downloader);

    void onAdClick();

    void onAdFail(AppDownloader downloader, String errorCode);

    void onAdComplete(AppDownloader downloader);

    void onDownloadUpdate(AppDownloader downloader, int progress);

    void onDownloadProgress(int num);

    void onInstallProgress(AppDownloader downloader, int progress);

    void onInstallStart();

    void onInstallSuccess();
}
