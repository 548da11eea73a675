/*
 * Adds ad-related query parameters to URLs and checks whether an id appears in a list read from
 * settings. appendAdParams and appendParam hand the URL to UrlBuilder, with parameter names
 * decrypted at call time. containsId splits the settings string and parses each entry as an
 * integer.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.model.AdItem;

import java.util.HashSet;
import java.util.Set;

public class UrlParamUtil {
    public static final String TAG;

    static {
        byte[] secretKeyParams = new byte[] {};
        TAG = HexDecryptUtils.decrypt(secretKeyParams, 27);
    }

    public static String appendAdParams(String targetUrl, AdItem adItem) {
        // Only ad types 1 and 4 with a non-empty URL get parameters; anything else returns the URL
        // unchanged.
        if (!TextUtils.isEmpty(targetUrl) && adItem != null && (adItem.getType() == 1 || adItem.getType() == 4)) {
            byte[] targetUrlKey = new byte[]{};
            String videoCoverFlagValue = HexDecryptUtils.decrypt(targetUrlKey,131);

            if (adItem.isVideoAd()) {
                byte[] adItemKey = new byte[]{};
                // For video ads, the flag depends on whether the video is longer than the allowed
                // maximum; other ads keep the default value.
                videoCoverFlagValue = (adItem.getVideoDuration() > adItem.getMaxVideoDuration()
                )
                        ? HexDecryptUtils.decrypt(adItemKey,156)
                        : HexDecryptUtils.decrypt(adItemKey,214);
            }

            byte[] videoCoverFlagKey = new byte[]{};
            targetUrl = UrlBuilder.appendParam(targetUrl, Base64DecryptUtils
                    .decrypt(videoCoverFlagKey,161), videoCoverFlagValue);

            byte[] adozkey = new byte[]{};
            // The second parameter carries the ad's position id as a decimal string.
            targetUrl = UrlBuilder.appendParam(targetUrl, Base64DecryptUtils
                    .decrypt(adozkey,159), String.valueOf(adItem.getPositionInfo().id));
        }
        return targetUrl;
    }

    public static  String appendParam(String targetUrl, String eval) {
        byte[] evalKey = new byte[]{};
        return UrlBuilder.setParam(targetUrl, Base64DecryptUtils
                .decrypt(evalKey,167), eval);
    }

    public static boolean containsId(String key, int id) {
        byte[] typeKey = new byte[]{};
        byte[] defValueKey = new byte[]{};
        String ids = GlobalContext.getInstance().getSettings().getString(Base64DecryptUtils
                .decrypt(typeKey,234), key, HexDecryptUtils
                .decrypt(defValueKey,51));
        byte[] delimterKey = new byte[]{4};
        // String.split treats the decrypted delimiter as a regular expression.
        String[] idStrs = ids.split(HexDecryptUtils
                .decrypt(delimterKey,40));
        Set<Integer> idSet = new HashSet();
        try {
            int length = idStrs.length;
            for (int i = 0; i < length; i++) {
                // Parsing stops at the first non-numeric entry, but ids read before it are kept.
                // Entries 12, abc, 7 give the set {12}, so containsId for 7 returns false.
                idSet.add(Integer.parseInt(idStrs[i]));
            }
        } catch (Exception e) {
            LogUtil.logWithTag(TAG, e.getMessage());
        }
        return idSet.contains(id);
    }
}
