/*
 * Opens an ad's app. An installed package is launched in a new task; otherwise the package is
 * downloaded through the EventReporter downloader, which calls back into this object as its
 * listener. Download events go to the listener, and when the file is ready an ACTION_PACKAGE_ADDED
 * receiver is registered for packageName before the installer is opened, so the install is caught
 * and reported as installer success. packageName and the receiver are state shared between open,
 * the callbacks and the receiver.
 */
package adsdk.core.internal.module.service.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.download.Downloader;
import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.download.EventReporter;

/**
 * The app of one ad: launched when installed, else its package is downloaded, handed to the
 * installer and watched until it is installed.
 */
public class AppDownloader implements TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.download.AdLoader {

    private final Context context;
    private final EventReporter downloader;
    private AdLoader listener;
    private String packageName;
    private BroadcastReceiver installReceiver;
    public boolean opened;

    public AppDownloader(Context context) {
        // The application context is kept so that the receiver registration and startActivity do
        // not depend on the calling Activity.
        this.context = context.getApplicationContext();
        downloader = new EventReporter(this.context);
        downloader.setAdView(this);
    }

    public void setListener(AdLoader listener) {
        this.listener = listener;
    }

    public void open(String actionUrl, String packageName) {
        // Set on every open and cleared only by a download error.
        opened = true;
        this.packageName = packageName;
        Intent launch = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            // NEW_TASK is required to start an Activity from a non-Activity context.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            return;
        }
        downloader.startDownload(actionUrl, packageName);
    }

    @Override
    public void onDownloadStart(Downloader d) {
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    @Override
    public void onDownloadProgress(Downloader d, int progress) {
        if (listener != null) {
            // Progress is sent in two forms, with and without this downloader.
            listener.onDownloadUpdate(this, progress);
            listener.onDownloadProgress(progress);
        }
    }

    @Override
    public void onDownloadFinish(Downloader d) {
    }

    @Override
    public void onDownloadError(Downloader d, int code) {
        // Clears opened so the ad can be opened again.
        opened = false;
        if (listener != null) {
            listener.onAdFail(this, String.valueOf(code));
        }
    }

    @Override
    public void onFileReady(Downloader d, String path) {
        if (listener != null) {
            listener.onAdComplete(this);
        }
        // The receiver goes up before checkAndOpen, so an install that finishes while the
        // installer is open is still seen.
        watchInstall();
        downloader.checkAndOpen();
        if (listener != null) {
            listener.onInstallStart();
        }
    }

    private void watchInstall() {
        // Drops any earlier receiver, so at most one install watch is live.
        if (installReceiver != null) {
            context.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The package-scheme data's scheme-specific part is the added package's name;
                // broadcasts for other packages are ignored.
                if (intent.getData() != null && packageName.equals(intent.getData().getSchemeSpecificPart())) {
                    c.unregisterReceiver(this);
                    // Clears the field only if it still holds this receiver, so a newer watch is
                    // left registered.
                    if (installReceiver == this) {
                        installReceiver = null;
                    }
                    if (listener != null) {
                        listener.onInstallProgress(AppDownloader.this, 100);
                        listener.onInstallSuccess();
                    }
                }
            }
        };
        context.registerReceiver(installReceiver, filter);
    }
}
