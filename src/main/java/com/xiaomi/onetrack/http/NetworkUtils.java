/*
 * Reports the device's connectivity from the platform ConnectivityManager, either as a yes/no for
 * the active network or as a network category. Both methods fetch the service, read the active
 * NetworkInfo and fall back to a negative answer when anything throws, so callers never see an
 * exception. isNetworkAvailable takes its context from AppContext, while getNetworkType takes one
 * from the caller. The two methods share no state.
 */
package com.xiaomi.onetrack.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.Logger2;

public class NetworkUtils {
    private static final String LOG_TAG = null;

    /**
     * Raw mobile subtype numbers that getNetworkType's switch matches next to the TelephonyManager
     * constants. The generation each number maps to is decided only by the case group it sits in.
     */
    private static final int ERROR_CODE_16 = 16;
    private static final int ERROR_CODE_17 = 17;
    private static final int ERROR_CODE_18 = 18;
    private static final int ERROR_CODE_19 = 19;
    private static final int ERROR_CODE_20 = 20;

    /**
     * 判断网络连通
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        // Without an application context the method returns false and never touches the system
        // service.
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager)
                        context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 32));
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    // A network that is still connecting counts as available, so true does not
                    // promise that traffic will go through yet.
                    return mNetworkInfo.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                // Any failure while fetching the service or reading its state is logged and falls
                // through to false.
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 158));
            }
        }
        return false;
    }

    /**
     * 获取当前网络类型
     */
    public static OneTrack.NetType getNetworkType(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A missing active network, or one not fully connected, gives NOT_CONNECTED. This is
            // stricter than isNetworkAvailable, which also accepts a network that is still
            // connecting.
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return OneTrack.NetType.WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Buckets the mobile subtype into a generation. For example, subtype 20
                    // returns MOBILE_5G, 18 or 19 return MOBILE_4G, and any subtype not listed
                    // returns UNKNOWN.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case ERROR_CODE_16:
                            return OneTrack.NetType.MOBILE_2G;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case ERROR_CODE_17:
                            return OneTrack.NetType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case ERROR_CODE_18:
                        case ERROR_CODE_19:
                            return OneTrack.NetType.MOBILE_4G;
                        case ERROR_CODE_20:
                            return OneTrack.NetType.MOBILE_5G;
                        default:
                            return OneTrack.NetType.UNKNOWN;
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return OneTrack.NetType.ETHERNET;
                }
            } else {
                return OneTrack.NetType.NOT_CONNECTED;
            }
        } catch (Exception e) {
            // The exception is logged together with the throwable, and the method then falls
            // through to UNKNOWN.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 102), e);
        }

        // Also reached by a connected network that is neither wifi, mobile nor ethernet, since no
        // branch returns for it.
        return OneTrack.NetType.UNKNOWN;
    }

}
