/*
 * Queues ad resource downloads and skips any URL already recorded in a synchronized set of
 * in-flight URLs. preloadAd filters each request, records its URL and hands a DownloadTask to a
 * four-thread pool. The task fetches the resource through ConfigLoader, copies the returned stream
 * to the target file path and removes the URL from the set. It then reports the outcome through
 * onDownloadSuccess or onDownloadFailed. The set is written both by the calling thread and by the
 * worker threads.
 */
package adsdk.core.internal.support.impl.resource.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsdk.core.internal.support.impl.common.AppContext2;
import adsdk.core.internal.support.impl.common.LogUtils;
import core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.io.AdLoader;
import adsdk.core.internal.support.impl.common.network.NetworkUtils;
import adsdk.core.internal.support.impl.resource.http.ConfigLoader;
import adsdk.core.internal.support.impl.resource.http.PopupConfig;

public class GameManager extends AppContext2  {

    public Context context;
    /**
     * Fixed pool of four worker threads; further tasks wait in the pool's queue until a thread is
     * free.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Fetch timeout for each download, three times the inherited default, computed once when the
     * class is initialised.
     */
    public static final int TIMEOUT = AppContext2.DEFAULT_TIMEOUT * 3;
    /**
     * URLs currently queued or downloading; synchronized because workers remove entries while
     * callers add them.
     */
    public Set<String> defaultValue = Collections.synchronizedSet(new HashSet<>());

    public GameManager(Context context) {
        // Keeps only the application context so this long-lived manager does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void preloadAd(String url, String filePath, boolean isVideo, boolean wifiOnly) {
        // A URL already in the set is ignored, so repeated calls for the same ad do not start
        // parallel downloads.
        if (!defaultValue.contains(url)) {
            // When wifiOnly is set the request needs NetworkUtils.isNetworkAvailable to return
            // true; without the flag the network is not checked.
            if (!wifiOnly || NetworkUtils.isNetworkAvailable(context)) {
                // An empty target path drops the request before the URL is recorded, so a later
                // call with a path can still queue it.
                if (!TextUtils.isEmpty(filePath)) {
                    // Recorded before submitting, so a second call that arrives while the task
                    // waits in the queue is filtered out.
                    defaultValue.add(url);
                    executor.execute(new DownloadTask(url, filePath, isVideo));
                }
            }
        }
    }

    /**
     * Inner class so it can reach the enclosing manager's set and callbacks through
     * GameManager.this.
     */
    public class DownloadTask implements Runnable {
        public String adId;
        public String filePath;
        public boolean isVideo;

        public DownloadTask(String adId, String filePath, boolean isVideo) {
            this.adId = adId;
            this.filePath = filePath;
            this.isVideo = isVideo;
        }

        @Override
        public void run() {
            ConfigLoader loader = new ConfigLoader();
            HttpRequest request = HttpRequest.create(adId);
            PopupConfig popupConfig = loader.fetch(request, TIMEOUT);
            // A null result, or one whose isAvailable is false, takes the failure branch below.
            if (popupConfig != null && popupConfig.isAvailable()) {
                InputStream inputStream = popupConfig.getStream();
                if (inputStream != null) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        // java.nio.file is only available from API 26
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Path targetPath = Paths.get(filePath);
                            // REPLACE_EXISTING overwrites any file already at the same path.
                            Files.copy(inputStream, targetPath, StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            int byteCount;
                            byte[] buffer = new byte[1024 * 8];
                            fileOutputStream = new FileOutputStream(filePath);
                            // read returns -1 at end of stream; each chunk is written with the
                            // byte count actually read.
                            while ((byteCount = inputStream.read(buffer, 0, 1024)) != -1) {
                                fileOutputStream.write(buffer, 0, byteCount);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.log(Base64DecryptUtils.decrypt(new byte[]{}, 227),
                                HexDecryptUtils.decrypt(new byte[]{}, 161) + e.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 236) + adId);
                        // Any failure while writing reports -1 and returns, skipping the success
                        // callback; the finally block still releases the URL.
                        onDownloadFailed(adId, -1);
                        return;
                    } finally {
                        AdLoader.closeQuietly(fileOutputStream);
                        AdLoader.closeQuietly(inputStream);
                        // Runs on success and on failure alike, so the same URL can be preloaded
                        // again afterwards.
                        if (getDefaultValue(GameManager.this) != null
                                && !getDefaultValue(GameManager.this).isEmpty()) {
                            getDefaultValue(GameManager.this).remove(adId);
                        }
                    }
                } else {
                    // With no stream nothing is written, but the URL is still released.
                    getDefaultValue(GameManager.this).remove(adId);
                }
                // The catch block returns, so a copy that threw never reaches this call.
                onDownloadSuccess(adId, isVideo);
            } else {
                String message;
                String tag;
                // Tag and message differ for a null result, a result without a backup URL, and one
                // with a backup URL; only the last two include the URL and ad id.
                if (popupConfig == null) {
                    message = Base64DecryptUtils.decrypt(new byte[]{}, 206);
                    tag = Base64DecryptUtils.decrypt(new byte[]{}, 136);
                } else {
                    if (TextUtils.isEmpty(popupConfig.getBackupUrl())) {
                        message = HexDecryptUtils.decrypt(new byte[]{}, 190) + popupConfig.getUrl()
                                + Base64DecryptUtils.decrypt(new byte[]{}, 96) + adId;
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 48);
                    } else {
                        message = HexDecryptUtils.decrypt(new byte[]{}, 50) + popupConfig.getUrl()
                                + Base64DecryptUtils.decrypt(new byte[]{}, 6) + popupConfig.getBackupUrl()
                                + Base64DecryptUtils.decrypt(new byte[]{}, 53) + adId;
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 169);
                    }
                }
                LogUtils.log(tag, message);
                // Released before reporting so the failure callback may queue the same URL again.
                getDefaultValue(GameManager.this).remove(adId);
                onDownloadFailed(adId, -1);
            }
        }
    }

    /**
     * Static accessor the inner task uses for the enclosing instance's set; it returns the field
     * itself, not a copy.
     */
    public static Set getDefaultValue(GameManager GameManager) {
        return GameManager.defaultValue;
    }

}
