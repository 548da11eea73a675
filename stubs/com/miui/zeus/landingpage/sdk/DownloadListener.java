// Stand-in for the landing-page SDK's download listener interface.
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String id);

    void onDownloadFinished(String id);

    void onInstallStart(String id);

    void onInstallSuccess(String id);

    void onDownloadProgressUpdated(String id, int progress);

    void onDownloadPaused(String id);

    void onCancelDownload(String id);

    void onDownloadFailed(String id, int error);

    void onInstallFailed(String id, int error);
}
