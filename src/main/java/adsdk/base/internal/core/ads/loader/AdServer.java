/*
 * Singleton that fetches ads from the ad server with a single GET, adding the request's slot id,
 * ad kind and count as query parameters. Each outcome is folded into a ServerResponse error kind
 * instead of an exception: a non-200 status gives HTTP, an unparsable body PARSE, and any I/O or
 * other failure NETWORK.
 */
package adsdk.base.internal.core.ads.loader;

import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import adsdk.base.internal.core.ads.loader.http.ServerResponse;
import adsdk.base.internal.core.ads.loader.model.AdRequest;
import adsdk.base.internal.core.ads.loader.model.AdResponse;

/**
 * HTTP client of the ad server.
 */
public class AdServer {

    private static final AdServer CLIENT = new AdServer();
    private static final int TIMEOUT = 10000;

    public static AdServer client() {
        return CLIENT;
    }

    public ServerResponse<AdResponse> getServerUrl(String serverUrl, AdRequest request) {
        String url = Uri.parse(serverUrl).buildUpon()
                .appendQueryParameter("upId", request.url)
                .appendQueryParameter("adType", request.type)
                .appendQueryParameter("count", String.valueOf(request.count))
                .build().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Both timeouts are 10 seconds; a status other than 200 returns before any body is
            // read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new ServerResponse<>(null, ServerResponse.Error.HTTP);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            try {
                AdResponse body = new AdResponse(new JSONObject(out.toString("UTF-8")));
                // A code of 0 with no ads becomes NO_AD; a nonzero code is reported as NONE with
                // the body attached, leaving that code for the caller to read.
                return new ServerResponse<>(body, body.getCode() == 0 && !body.hasAds() ? ServerResponse.Error.NO_AD : ServerResponse.Error.NONE);
            } catch (Exception e) {
                return new ServerResponse<>(null, ServerResponse.Error.PARSE);
            }
        } catch (Exception e) {
            return new ServerResponse<>(null, ServerResponse.Error.NETWORK);
        } finally {
            // The connection is released on every path, including the early HTTP return and the
            // parse failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
