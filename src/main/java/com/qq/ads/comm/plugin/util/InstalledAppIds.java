/*
 * Builds a list of integer keys for the apps that are found installed on the device, using a
 * config string that pairs each key with a string value. resolveInstalledIds reads the config and
 * hands it to parseEntries, which splits it into a key-to-value map. joinInstalledKeys then asks
 * ApkInstallHelper about each value and joins the keys of the installed ones. The result is cached
 * together with the config text it came from, so a repeated call with the same config skips the
 * install checks.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallHelper;
import com.qq.e.comm.plugin.core.GlobalContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppIds {
    /**
     * Holds the last joined key list and the config text it was built from; both are written after
     * a fresh computation and read by resolveInstalledIds.
     */
    public static volatile String cachedResult;
    public static volatile String cachedSource;

    public static String resolveInstalledIds() {
        try {
            Context ctx = GlobalContext.getInstance().getContext();
            String config = GlobalContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 194));
            if (TextUtils.isEmpty(config)) {
                return "";
            }
            // Reuse the last result while the config is unchanged
            if (cachedSource != null && cachedSource.equals(config)) {
                LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 139), new Object[0]);
                // The cache depends only on the config text, so apps installed or removed since
                // the last call are not reflected until the config changes.
                return cachedResult;
            } else if (ctx != null && !TextUtils.isEmpty(config)) {
                Map<Integer, String> targetMap = parseEntries(config.split(HexDecryptUtils.decrypt(new byte[]{}, 205)));
                String result = joinInstalledKeys(ctx, targetMap);
                cachedResult = result;
                cachedSource = config;
                return result;
            } else {
                // Reached when no Context is available; nothing is cached in that case, so the
                // next call tries again.
                return "";
            }
        } catch (Throwable e) {
            // Any failure, including one from the config lookup, yields an empty string instead of
            // propagating.
            return "";
        }
    }

    public static String joinInstalledKeys(Context context, Map<Integer, String> dataMap) {
        StringBuilder result = new StringBuilder();
        // Keys come out in HashMap iteration order, not in the order they appear in the config.
        for (Map.Entry<Integer, String> entry : dataMap.entrySet()) {
            if (ApkInstallHelper.isInstalled(context, entry.getValue())) {
                result.append(HexDecryptUtils.decrypt(new byte[]{}, 144)).append(entry.getKey());
            }
        }
        // Each installed key is preceded by a separator, and dropping the first character removes
        // the leading one; an empty builder gives an empty string.
        if (result.length() > 1) {
            return result.substring(1);
        }
        return "";
    }

    @SuppressLint({"UseSparseArrays"})
    public static Map<Integer, String> parseEntries(String[] entries) {
        Map<Integer, String> result = new HashMap<>();
        for (String entry : entries) {
            if (!TextUtils.isEmpty(entry)) {
                String[] pair = entry.split(HexDecryptUtils.decrypt(new byte[]{}, 205));
                // An entry that does not split into exactly two parts, or whose first part is not
                // an integer, is dropped; a repeated key keeps its last value.
                if (pair.length == 2) {
                    try {
                        result.put(Integer.parseInt(pair[0]), pair[1]);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return result;
    }

}
