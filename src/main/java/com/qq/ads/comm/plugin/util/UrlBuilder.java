/*
 * Edits the query part of url text in three ways: it appends a pair without looking at existing
 * ones, replaces every value of a key, or tests whether a key carries a value. An empty url or key
 * returns the url unchanged, or false.
 */
package com.qq.ads.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

/** Adds, replaces and finds query parameters of urls. */
public class UrlBuilder {

    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        // Key and value are percent-encoded and a null value becomes empty: "a.com?x=1" with key
        // "y" and value "2" gives "a.com?x=1&y=2".
        return url + (url.contains("?") ? "&" : "?") + Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
    }

    public static String addParameter(String url, String key, String value) {
        return appendParam(url, key, value);
    }

    public static String setParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // The query is rebuilt from scratch by copying the values of every other key in order, so
        // all old values of the key are dropped and the new pair goes last.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }

    public static boolean hasParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return false;
        }
        return Uri.parse(url).getQueryParameters(key).contains(value);
    }
}
