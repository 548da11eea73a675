/*
 * Carries out an HttpRequest with HttpURLConnection and wraps the status code and body into an
 * AdLoader response. The URL, method and headers come from the request. A body is read whether the
 * server succeeds or fails, and any IOException gives null instead of a response.
 */
package sdk.core.internal.base.common.server.api;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import adcore.internal.common.base.impl.server.params.AppContext2;

/**
 * Runs a request over HttpURLConnection; a failed connection gives no response.
 */
public class AdInfo implements AdLoaderFactory {

    @Override
    public AdLoader create(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.buildUrl()).openConnection();
            connection.setRequestMethod(request.getMethod().name());
            // Ten-second limits on connecting and on each read, so a stalled server ends in an
            // IOException and null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Headers are added, not set, so a name given more than once is sent with each value.
            for (AppContext2 header : request.getHeaders()) {
                connection.addRequestProperty(header.getName(), header.getValue());
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up carry their body on the error stream; getInputStream would throw
            // for them.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // getErrorStream can be null, for example when there is no body; the response then
            // carries an empty byte array.
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return new AdLoader(code, out.toByteArray());
        } catch (IOException e) {
            return null;
        } finally {
            // disconnect runs on every path, including a thrown exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
