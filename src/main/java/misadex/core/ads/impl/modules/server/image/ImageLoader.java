/*
 * Keeps one shared loader whose images live in cache/ad_images, each named by a hash of its URL.
 * load downloads on AdLoader's executor into a ".part" file and renames it to the final name only
 * after the stream ends. Every registered callback is then told of success or failure. Callbacks
 * sit in a copy-on-write list, so one can be added or removed during a notification.
 */
package misadex.core.ads.impl.modules.server.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader;
import adsdk.core.base.common.internal.util.AppContext;
import sdk.core.base.common.lib.util.HashUtils;

/**
 * Downloads ad images into the app's cache and tells the registered callbacks.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    private final List<ImageCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ImageLoader getInstance() {
        return instance;
    }

    private File fileFor(String url) {
        File dir = new File(AppContext.getContext().getCacheDir(), "ad_images");
        // mkdirs changes nothing when the folder already exists, so the folder is created only
        // when it is missing.
        dir.mkdirs();
        // The name is the URL's hash, so the same URL always maps to the same file.
        return new File(dir, HashUtils.hash(url));
    }

    // Local path of a downloaded image, or null.
    public String getImagePath(String url, boolean diskCache) {
        // diskCache is not consulted; only whether the file exists decides the result.
        if (url == null) {
            return null;
        }
        File file = fileFor(url);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public void setCallback(ImageCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ImageCallback callback) {
        callbacks.remove(callback);
    }

    public void load(final String url, boolean diskCache) {
        AdLoader.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                File file = fileFor(url);
                File part = new File(file.getPath() + ".part");
                // try-with-resources closes both streams before either the failure handling or the
                // rename below runs.
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // With a non-empty buffer, read blocks until at least one byte arrives or the
                    // stream ends, so this loop stops only at the end.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException | RuntimeException e) {
                    // Deleting the partial file leaves no truncated image behind.
                    part.delete();
                    for (ImageCallback callback : callbacks) {
                        callback.onDownloadFailed(url);
                    }
                    return;
                }
                // The final name appears only after the streams are closed, so getImagePath finds
                // it only once the download has finished.
                part.renameTo(file);
                for (ImageCallback callback : callbacks) {
                    callback.onDownloadSuccess(url);
                }
            }
        });
    }

    public interface ImageCallback {
        void onDownloadFailed(String url);

        void onDownloadSuccess(String url);
    }
}
