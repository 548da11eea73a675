/*
 * Stores a request's url, method and body as given and keeps headers in an insertion-ordered map,
 * so NetworkClient sets them in the order added; adding a name again replaces its value but keeps
 * its place.
 */
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** A plain request: url, method, body and headers. */
public class BasicRequest implements Request {

    private final String url;
    private final Method method;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public BasicRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public byte[] getBody() {
        // The array passed to the constructor is returned as is, so changing it later changes what
        // is sent.
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live map, so edits to it alter the request.
        return headers;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }
}
