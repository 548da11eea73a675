package adsdk.core.internal.support.impl.resource.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs a resource request; null when it could not be sent.
 */
public class ConfigLoader {

    /**
     * Sends a GET with the same connect and read timeout. A 2xx answer returns with its input
     * stream still open for the caller to read and close. Other codes return with the code and a
     * null stream after the connection is freed, so 404 gives a result with code 404 and no body.
     */
    public PopupConfig fetch(HttpRequest request, int timeout) {
        if (request == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                release(conn);
            }
            return new PopupConfig(request.getUrl(), null, code,
                    code >= 200 && code < 300 ? conn.getInputStream() : null);
        } catch (Exception e) {
            if (conn != null) {
                release(conn);
            }
            // Any failure, including a bad URL, a timeout or a stream that won't open, gives null
            // after freeing the connection.
            return null;
        }
    }

    /**
     * Closing the error stream swallows its own errors, so disconnect always runs.
     */
    private static void release(HttpURLConnection conn) {
        try {
            InputStream err = conn.getErrorStream();
            if (err != null) {
                err.close();
            }
        } catch (Exception ignored) {
        }
        conn.disconnect();
    }
}
