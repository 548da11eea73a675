/*
 * Network helpers for the ad SDK: reporting the mobile network type, following HTTP redirects with
 * a cap and event reports, and checking connectivity. getNetworkType2 calls getNetworkErrorCode
 * for LTE on Android Q and later. That method uses getDefaultDataSubId and containsSpecialHost to
 * decide whether to return the code 10013 instead of the LTE type. followRedirects opens each new
 * connection itself, copying timeouts and request headers from the input connection.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtils {
    /**
     * Returns 10013 only when the telephony feature is enabled and the service state's text
     * contains one of two marker strings; otherwise it returns defaultErrorCode. The outer catch
     * turns any failure, including a null TelephonyManager, into the default.
     */
    public static int getNetworkErrorCode(Context context, int defaultErrorCode) {
        if (GlobalContext.getInstance().getAdConfig().isTelephonyEnabled()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 181));
                int subscriptionId = getDefaultDataSubId();

                ServiceState serviceState = null;

                // With a default data subscription (API 24 and later), the per-subscription state
                // is fetched by a reflective call. If that fails or returns null, the public
                // getServiceState() is used instead.
                if (subscriptionId != -1) {
                    String getServiceStateForSubscriberMethodName = Base64DecryptUtils.decrypt(new byte[]{}, 175);
                    try {
                        Method method = TelephonyManager.class.getDeclaredMethod(getServiceStateForSubscriberMethodName, int.class);
                        method.setAccessible(true);
                        serviceState = (ServiceState) method.invoke(telephonyManager, subscriptionId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                if (null == serviceState) {
                    serviceState = telephonyManager.getServiceState();
                }

                if (null != serviceState && containsSpecialHost(serviceState.toString())) {
                    return 10013;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return defaultErrorCode;
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkType2() {
        Context appContext = GlobalContext.getInstance().getAppContext();
        String netWorkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 231));
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Only mobile networks yield a value; Wi-Fi, no active network or any exception leaves
            // the result null.
            if (ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = 0;
                TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 146));
                networkType = telManager.getNetworkType();
                if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    // An unknown type from TelephonyManager falls back to the NetworkInfo subtype.
                    networkType = ni.getSubtype();
                }
                int atLeastQ = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    atLeastQ = 1;
                } else {
                    atLeastQ = 0;
                }
                // Example: LTE (13) on Q or later with the config at its default of 1 yields
                // "10013" or "13" from getNetworkErrorCode. Any other type, or LTE below Q, yields
                // its number as text.
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE
                        && atLeastQ == 1
                        && GlobalContext.getInstance().getSdkConfig().getIntValue(HexDecryptUtils.decrypt(new byte[]{}, 127), 1) == 1) {
                    netWorkInfo = String.valueOf(getNetworkErrorCode(appContext, networkType));
                } else {
                    netWorkInfo = "" + networkType;
                }

            }
        } catch (Exception e) {
        }
        return netWorkInfo;
    }

    /**
     * follow the redirects of input HttpURLConnection to get final HttpURLConnection whose response is normal
     *
     * @param input the HttpURLConnection to follow redirects
     * @return the connection reached after following the redirects, or null if input is null
     * @throws IOException if connecting fails or the maximum number of redirects is reached
     */
    public static HttpURLConnection followRedirects(HttpURLConnection input) throws IOException {
        HttpURLConnection ret = input;

        if (input != null) {
            int maxRedirects = GlobalContext.getInstance().getSdkConfig().getIntValue(Base64DecryptUtils.decrypt(new byte[]{}, 232), 3); // get the max redirects for input HttpURLConnection
            int connectTimeout = input.getConnectTimeout();
            int readTimeout = input.getReadTimeout();
            // Captured before the first connect(), because request properties cannot be read from
            // a connection once it is connected.
            Map<String, List<String>> requestProperties = input.getRequestProperties();
            int redirectsCount = 0;
            // Each pass connects, and on 301, 302 or 303 it opens a new connection to the Location
            // target. A non-redirect response exits the loop with redirectsCount equal to the hops
            // taken. With the default cap of 3, a third consecutive redirect ends the loop at 3
            // and triggers the throw below. A configured cap of 0 throws without connecting.
            while (redirectsCount < maxRedirects) {
                ret.connect();

                int responseCode;
                try {
                    responseCode = ret.getResponseCode();
                } catch (IndexOutOfBoundsException e) {
                    throw new IOException(e.getMessage());
                }

                if (isRedirectCode(responseCode)) {
                    String location = ret.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 82)); // redirect target

                    ret.disconnect(); // must disconnect previous connection
                    // A missing or relative Location value makes new URL throw
                    // MalformedURLException, which propagates as an IOException.
                    ret = (HttpURLConnection) new URL(location).openConnection();

                    // copy some attributes from input HttpURLConnection
                    ret.setConnectTimeout(connectTimeout);
                    ret.setReadTimeout(readTimeout);
                    // Only non-empty value lists are copied, with each value added separately so
                    // multi-valued headers are kept.
                    if (null != requestProperties) {
                        for (Map.Entry<String, List<String>> header : requestProperties.entrySet()) {
                            String key = header.getKey();
                            List<String> values = header.getValue();
                            if (values != null && !values.isEmpty()) {
                                for (String value : values) {
                                    ret.addRequestProperty(key, value);
                                }
                            }
                        }
                    }
                } else {
                    break; // break while if not redirected
                }

                redirectsCount++;
            }

            // Reports event 100322 with the cap, then throws with the last URL reached.
            if (redirectsCount == maxRedirects) {
                EventManager.report(100322, null,
                        maxRedirects);
                throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 90) + maxRedirects
                        + HexDecryptUtils.decrypt(new byte[]{}, 12) + ret.getURL());
            }

            // A chain with at least one hop reports the start URL, the final URL and the hop
            // count.
            if (redirectsCount > 0) {
                ReportParams reportParams = new ReportParams();
                String strInputUrl = input.getURL().toString();
                reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 100), strInputUrl);
                String strRedirectRealUrl = ret.getURL().toString();
                reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 191), strRedirectRealUrl);
                EventManager.reportWithParams(100342, null, redirectsCount, reportParams);
            }
        }

        return ret;
    }

    /**
     * Only 301, 302 and 303 count; any other code, including 307, is returned as the final
     * response.
     */
    public static boolean isRedirectCode(int responseCode) {
        return responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_SEE_OTHER;
    }

    /**
     * False for a null context, a missing service, no active network or any thrown error. True
     * only when isConnected() is true and the state is CONNECTED.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean ret = false;

        if (null != context) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 24));
            if (null != conn) {
                try {
                    // check if there is network
                    NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                    if (null != networkInfo && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                    }

                } catch (Throwable e) {
                    // treated as not connected
                }
            }
        }

        return ret;
    }

    public static boolean containsSpecialHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return host.contains(HexDecryptUtils.decrypt(new byte[]{}, 247)) || host.contains(Base64DecryptUtils.decrypt(new byte[]{}, 138));
    }

    public static int getDefaultDataSubId() {
        // Returns -1 before Android N, which getNetworkErrorCode treats as having no subscription
        // and so skips the reflective call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? SubscriptionManager.getDefaultDataSubscriptionId() : -1;
    }
}
