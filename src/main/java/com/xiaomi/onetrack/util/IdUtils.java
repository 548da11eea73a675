/*
 * Gets the OAID by querying ProviderIdHelper's content provider; a failure gives an empty string.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;

import com.xiaomi.onetrack.util.oaid.helpers.ProviderIdHelper;

public class IdUtils {
    public static String getOaid(Context context) {
        return new ProviderIdHelper().getOaid(context);
    }
}
