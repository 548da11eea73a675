/*
 * Answers connectivity questions from the active NetworkInfo: whether any connection is up, and
 * whether that connection's type is allowed by a mask that AdNetType checks. Both methods return
 * false when the context, the ConnectivityManager or the active network is missing, or when the
 * network is not connected.
 */
package ad.TallaRa.core.impl.base.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

public class NetworkUtils {
    /** Whether there is a connection at all. */
    public static boolean isSupported(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Whether the current connection is one of the allowed network types. */
    public static boolean checkNetwork(Context context, int allowed) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return AdNetType.isWifiAllowed(allowed);
        }
        // A connection that is not Wi-Fi passes only if its subtype is LTE and the mask allows 4G,
        // so 3G or other mobile subtypes always return false.
        return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE && AdNetType.is4GAllowed(allowed);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
