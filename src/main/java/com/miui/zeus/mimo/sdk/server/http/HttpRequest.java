/*
 * Describes an HTTP request. The constructor splits the URL into host and path; callers then add
 * query parameters and headers and set the method, and buildUrl turns these into the final URL.
 * create wraps the constructor so that any exception, such as from a null URL, is logged and
 * yields null instead. host and path are set only in the constructor, so a later setUrl leaves
 * them describing the earlier URL.
 */
package com.miui.zeus.mimo.sdk.server.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adcore.internal.common.base.impl.server.params.AppContext2;
import adcore.internal.common.base.impl.utils.Logger3;
import adcore.internal.common.base.impl.utils.query.QueryBuilder;

public class HttpRequest {
    public static final String TAG = "HttpRequest";

    public enum Method {
        POST, GET
    }

    public Method method = Method.GET;
    public List<AppContext2> queryParams = new ArrayList<>();
    public List<AppContext2> headers = new ArrayList<>();
    public String host;
    public String path;
    public String url;

    public HttpRequest(String url) {
        this.url = url;
        // Split host and path out of the URL.
        int ind = this.url.indexOf("://");
        if (ind >= 0) {
            String sub = this.url.substring(url.indexOf("://") + 3, this.url.length());
            String sch = "/";
            int pInd = sub.indexOf(sch);
            int pEnd = sub.contains("?") ? sub.indexOf("?") : sub.length();
            if (pInd < 0) {
                pInd = pEnd;
            }
            host = sub.substring(0, pInd);
            path = sub.substring(pInd, pEnd);
        }
    }

    public static HttpRequest create(String url) {
        HttpRequest result = null;
        try {
            result = new HttpRequest(url);
        } catch (Exception e) {
            Logger3.error(TAG, "Exception when building http request for " + url, e);
        }
        return result;
    }

    /**
     * Only GET puts the parameters in the URL; for POST the stored URL is returned unchanged. The
     * separator rule adds "?" when there is none, "&" when a query already exists, and nothing
     * when the URL already ends in "?". The separator is added even when queryParams is empty.
     */
    public String buildUrl() {
        String url = this.url;
        if (method == Method.GET) {
            String query = QueryBuilder.buildQuery(queryParams);
            if (!url.contains("?")) {
                url += "?";
            } else if (!url.endsWith("?")) {
                url += "&";
            }
            url += query;
        }
        return url;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void addHeader(String key, String value) {
        headers.add(new AppContext2(key, value));
    }

    public List<AppContext2> getHeaders() {
        return headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addQueryParam(String key, String value) {
        queryParams.add(new AppContext2(key, value));
    }

    public String getHost() {
        return host;
    }

    public Method getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public List<AppContext2> getQueryParams() {
        return queryParams;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Joins the parameters as name=value pairs directly, without QueryBuilder, and uses the same
     * separator rule as buildUrl whatever the method. If anything throws, such as a null url, it
     * falls back to the stored URL.
     */
    @Override
    public String toString() {
        try {
            String url = this.url;
            String query = "";
            Iterator<AppContext2> iterator = this.queryParams.iterator();
            boolean first = true;
            while (iterator.hasNext()) {
                if (first) {
                    first = false;
                } else {
                    query += "&";
                }
                AppContext2 paramValueContainer = iterator.next();
                query += (paramValueContainer.getName() + "=" +
                        paramValueContainer.getValue());
            }
            if (!url.contains("?")) {
                url += "?";
            } else if (!url.endsWith("?")) {
                url += "&";
            }
            url += query;
            return url;
        } catch (Exception e) {
            return this.url;
        }
    }
}
