/*
 * Fills a disk cache with ad resources. download fetches a URL on a background executor into a
 * cache entry opened for it, then tells the registered callback onCached or onError; getCachedPath
 * reads back a stored entry. With no cache, nothing is stored and every download reports an error.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.model;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ad.TallaRa.sdk.core.common.cache.disk.AdInfo;
import ad.TallaRa.sdk.internal.core.utils.BackgroundExecutor;

/** Downloads ad resources into the disk cache and tells the callback when one is cached or failed. */
public class AdSlot {
    public interface Callback {
        void onError(String url);

        void onCached(String url);
    }

    private final AdInfo cache;
    /**
     * Read once on the worker thread after the fetch, so a callback dropped by show before then
     * receives nothing.
     */
    private Callback callback;

    public AdSlot(AdInfo cache) {
        this.cache = cache;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Drops the callback when it is the given one. */
    public void show(Callback done) {
        if (callback == done) {
            callback = null;
        }
    }

    public String getCachedPath(String url, boolean useMsaDiskLruCache) {
        return cache == null ? null : cache.read(url);
    }

    public void download(final String url, boolean useMsaDiskLruCache) {
        BackgroundExecutor.executor.execute(() -> {
            boolean ok = fetch(url);
            Callback cb = callback;
            if (cb != null) {
                if (ok) {
                    cb.onCached(url);
                } else {
                    cb.onError(url);
                }
            }
        });
    }

    private boolean fetch(String url) {
        // When cache.open gives no path, no request is sent and the download counts as failed.
        String path = cache == null ? null : cache.open(url);
        if (path == null) {
            return false;
        }
        boolean ok = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // Success requires a 200 response after the body has been copied. Any exception
                // leaves ok false.
                ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                conn.disconnect();
            }
        } catch (Exception ignored) {
        }
        // finish runs in every case once an entry was opened, and the result is true only when
        // both finish and the download succeeded.
        return cache.finish(url, ok) && ok;
    }
}
