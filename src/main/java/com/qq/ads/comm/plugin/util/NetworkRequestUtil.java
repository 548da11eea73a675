/*
 * Sends fire-and-forget HTTP GET requests through the shared NetworkClient. The shorter overloads
 * fill in defaults and delegate to the four-argument form. That form logs the request, adds
 * optional headers and submits it at high or low priority. When no callback is supplied it
 * attaches one that only logs the response status code or the exception message.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.NetworkClient;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.RequestExecutor;
import com.qq.e.comm.plugin.net.http.BasicRequest;
import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.util.Map;

public class NetworkRequestUtil {
    /**
     * The defaults are high priority, no extra headers and the logging callback.
     */
    public static void sendGetRequest(String url) {
        sendGetRequest(url, true, null);
    }

    public static void sendGetRequest(String url, boolean highPriority) {
        sendGetRequest(url, highPriority, null);
    }

    public static void sendGetRequest(String url, boolean highPriority, RequestCallback callback) {
        sendGetRequest(url, highPriority, null, callback);
    }

    public static void sendGetRequest(String url, boolean highPriority, Map<String, String> headers,
                                      RequestCallback callback) {
        // An empty or null URL is only logged; nothing is submitted and the callback is never
        // invoked.
        if (TextUtils.isEmpty(url)) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 97));
        } else {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 219) + url);
            Request request = new BasicRequest(url, Request.Method.GET, null);
            if (headers != null) {
                // Each map entry is added with addHeader in the map's iteration order.
                for (Map.Entry<String, String> section : headers.entrySet()) {
                    request.addHeader(section.getKey(), section.getValue());
                }
            }
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 62), LogUtil.describe(request));
            // Submission returns at once; the result arrives later through the callback.
            NetworkClient.getInstance().submit(request,
                    highPriority ? RequestExecutor.Priority.High : RequestExecutor.Priority.Low,
                    callback == null ? new RequestCallback() {
                        @Override
                        public void onResponse(Request request, Response response) {
                            LogUtil.debug(
                                    HexDecryptUtils.decrypt(new byte[0], 36) + url
                                            + HexDecryptUtils.decrypt(new byte[0], 229)
                                            + response.getStatusCode());
                        }

                        @Override
                        public void onException(Exception exception) {
                            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[0], 112) + url
                                    + HexDecryptUtils.decrypt(new byte[0], 239) + exception.getMessage());
                        }
                    } : callback);
        }
    }
}
