/*
 * Fetches a URL with a GET request and returns its status code and UTF-8 body together.
 */
package app.core.sdk.base.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET; a failed request gives a response with an empty body.
 */
public class HttpRequest {

    public Response getResponse(String url) {
        HttpURLConnection connection = null;
        try {
            // A string that is not a valid URL throws MalformedURLException, an IOException, so it
            // ends in the same (-1, "") response as a network failure.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read may each wait up to ten seconds before timing out, which
            // again gives the (-1, "") response.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // For a status of 400 or more, getInputStream throws, so the caller sees code -1
            // rather than the server's real code.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new Response(connection.getResponseCode(), out.toString("UTF-8"));
        } catch (IOException e) {
            return new Response(-1, "");
        } finally {
            // Disconnecting in finally frees the connection on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class Response {
        private final int code;
        private final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }
    }
}
