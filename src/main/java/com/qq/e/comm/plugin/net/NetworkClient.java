/*
 * Runs HTTP requests on background threads and reports each outcome to a callback: submit picks a
 * pool by priority and hands the request to execute, which opens an HttpURLConnection, applies
 * method, headers and body, and reads the whole reply into a Response. High-priority requests
 * share three threads, while low-priority ones run one at a time in the order submitted. Callbacks
 * run on the pool thread, not on the caller's.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends requests over HttpURLConnection on background threads, one pool per priority. */
public class NetworkClient {

    private static final NetworkClient INSTANCE = new NetworkClient();
    /**
     * Up to three high-priority requests run at once; any more wait in this pool's queue.
     */
    private final ExecutorService high = Executors.newFixedThreadPool(3);
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public void submit(final Request request, RequestExecutor.Priority priority, final RequestCallback callback) {
        (priority == RequestExecutor.Priority.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    // Any thrown failure, from a bad url to a timeout, goes to onException and
                    // skips onResponse; an HTTP error status is not a failure and arrives as a
                    // normal response.
                    response = execute(request);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onException(e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(request, response);
                }
            }
        });
    }

    Response execute(Request request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // Connecting and reading each give up after 10 seconds, which reaches the callback as
            // an exception.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getBody() != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.getBody());
                }
            }
            int code = conn.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Statuses of 400 and up carry their body on the error stream, lower ones on the input
            // stream; a 404 page, for example, is read from getErrorStream.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            // The error stream can be null when there is no body; the Response then holds an empty
            // byte array.
            if (in != null) {
                try {
                    byte[] buf = new byte[4096];
                    // With a 4096-byte buffer, read returns at least one byte or -1 at the end, so
                    // looping while above zero reads the whole body.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return new Response(code, body.toByteArray());
        } finally {
            // Runs whether the request succeeded or threw.
            conn.disconnect();
        }
    }
}
