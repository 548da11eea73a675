/*
 * Classifies the current connection and checks it against an ad network-type policy.
 * getNetworkType produces a code, toNetState maps that code to a NetState bucket, and getNetState,
 * isWifi, getNetStateName and isNetAllowed build on that pair. getIpAddress, getEncodedIp and
 * getImsiPrefix report device details. The lookups catch exceptions and fall back to 0 or null
 * rather than throwing.
 */
package sdk.core.base.common.lib.util.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkUtils {

    /**
     * Returns -1 for an unmetered (Wi-Fi) connection, the telephony network type for a
     * mobile connection, or 0 when there is no connection.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 6));
            android.net.NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                // From API 16 the metered flag decides, so any unmetered active network counts as
                // -1 even if it is not Wi-Fi. On older versions only connection type 1 (TYPE_WIFI)
                // does.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (!connectivityManager.isActiveNetworkMetered()) {
                        return -1;
                    }
                } else if (info.getType() == 1) {
                    return -1;
                }

                // A metered or non-Wi-Fi connection falls through to the telephony network type;
                // any exception here ends in the catch and yields 0.
                TelephonyManager mgr = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 224));
                return mgr.getNetworkType();
            }
        } catch (Exception ignored) {
            ;
        }

        return 0;
    }

    public static boolean prepareNetwork(Context context) {
        getNetState(context);
        return true;
    }

    public static boolean isWifi(Context context) {
        return NetState.WIFI.equals(getNetState(context));
    }

    /**
     * Codes follow the TelephonyManager NETWORK_TYPE constants. For example, 13 (LTE) maps to
     * MN4G, 3 (UMTS) to MN3G and 2 (EDGE) to MN2G. The 0 returned when there is no connection, and
     * any unlisted code, fall to NONE.
     */
    public static NetState toNetState(int networkType) {
        switch (networkType) {
            case -1:
                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return NetState.MN3G;
            case 13:
            case 18:
            case 19:
            case 20:
                return NetState.MN4G;
            default:
                return NetState.NONE;
        }
    }

    public static String getNetStateName(Context context) {
        return getNetState(context).name();
    }

    public static String getEncodedIp() {
        String ip = getIpAddress();
        if (TextUtils.isEmpty(ip)) {
            return null;
        } else {
            // Stays empty if encoding fails, so callers get null when no address was found but an
            // empty string on an encoding failure.
            String result = "";

            try {
                // Flag 2 is Base64.NO_WRAP, so there is no trailing newline; getBytes uses the
                // platform default charset.
                result = Base64.encodeToString(ip.getBytes(), 2);
            } catch (Exception ignored) {
                ;
            }

            return result;
        }
    }

    public static NetState getNetState(Context context) {
        return toNetState(getNetworkType(context));
    }

    /**
     * With no connection the result is false; otherwise the connection bucket selects which
     * AdNetType check is applied to netProperty.
     */
    public static boolean isNetAllowed(Context context, int netProperty) {
        NetState netState = getNetState(context);
        if (netState == NetState.NONE) {
            return false;
        } else if (netState == NetState.WIFI) {
            return AdNetType.isWifiAllowed(netProperty);
        } else if (netState == NetState.MN2G) {
            return AdNetType.is2GAllowed(netProperty);
        } else if (netState == NetState.MN3G) {
            return AdNetType.is3GAllowed(netProperty);
        } else if (netState == NetState.MN4G) {
            return AdNetType.is4GAllowed(netProperty);
        } else {
            return false;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address of the device, or null.
     */
    public static String getIpAddress() {
        try {
            // Returns the first match in interface enumeration order, so with several active
            // interfaces the pick depends on that order; devices with only IPv6 addresses get
            // null.
            Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();

            while (interfaces.hasNext()) {
                NetworkInterface intf = (NetworkInterface) interfaces.next();
                Iterator it = Collections.list(intf.getInetAddresses()).iterator();

                while (it.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it.next();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            ;
        }

        return null;
    }

    public static String getImsiPrefix(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 191));
            String imsi = telephonyManager.getSubscriberId();
            // Null, empty or shorter-than-five IDs give null; for example, a 15-digit ID returns
            // its leading 5 digits.
            return !TextUtils.isEmpty(imsi) && imsi.length() >= 5 ? imsi.substring(0, 5) : null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
