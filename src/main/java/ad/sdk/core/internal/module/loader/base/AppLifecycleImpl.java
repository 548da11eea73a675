/*
 * Template for one server load: subclasses supply the request, the tag and the parser, and buildAd
 * runs them in order. buildAd returns NO_SERVER at once when serverUrl is empty. Otherwise it
 * stores serverUrl plus path in the url field before calling buildRequest, then sends the request,
 * parses the body and wraps the outcome in AdData with a state. A successful parse calls
 * onAdLoaded, which does nothing unless a subclass overrides it.
 */
package ad.sdk.core.internal.module.loader.base;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import adcore.internal.common.base.impl.server.params.AppContext2;

/** Loads one answer from the server: builds the request, sends it, parses the body. */
public abstract class AppLifecycleImpl<T extends LoadedAd> {
    /** Server address the paths are appended to; a setting, none by default. */
    public static String serverUrl;

    public final String tag;
    public String url;

    public AppLifecycleImpl(String tag) {
        this.tag = tag;
    }

    public abstract HttpRequest buildRequest();

    public abstract String getTag();

    public abstract T parseAd(String body);

    public void onAdLoaded(LoadedAd ad, long loadTime) {
    }

    public AdData<T> buildAd(Context context, String path, String backupPath) {
        if (TextUtils.isEmpty(serverUrl)) {
            return new AdData<>(null, AdData.State.NO_SERVER);
        }
        long start = System.currentTimeMillis();
        // Set before buildRequest, so a subclass can read this.url while building the request; the
        // join is plain concatenation, so slashes are kept exactly as given.
        url = serverUrl + path;
        String body;
        try {
            // Any exception from buildRequest or send, including a status other than 200, becomes
            // NETWORK_ERROR with no answer.
            body = send(buildRequest());
        } catch (Exception e) {
            return new AdData<>(null, AdData.State.NETWORK_ERROR);
        }
        // A null result is the only parse-failure signal; an exception thrown by parseAd is not
        // caught here.
        T ad = parseAd(body);
        if (ad == null) {
            return new AdData<>(null, AdData.State.PARSE_ERROR);
        }
        // Passes the start timestamp in ms taken before sending, not an elapsed duration.
        onAdLoaded(ad, start);
        return new AdData<>(ad, AdData.State.SUCCESS);
    }

    private static String send(HttpRequest request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (AppContext2 header : request.getHeaders()) {
                conn.setRequestProperty(header.getName(), header.getValue());
            }
            conn.setRequestMethod(request.getMethod().name());
            // For POST, the query params are URL-encoded into a form body, e.g. a=1 and b="x y"
            // become a=1&b=x+y; other methods write no body.
            if (request.getMethod() == HttpRequest.Method.POST) {
                StringBuilder form = new StringBuilder();
                for (AppContext2 p : request.getQueryParams()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
                }
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            // Any status other than 200, including other 2xx codes, throws, and buildAd turns that
            // into NETWORK_ERROR.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Copies the body in 4 KB chunks and decodes it as UTF-8 whatever charset the
                // response declares.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including the status error and any stream failure.
            conn.disconnect();
        }
    }
}
