/*
 * Sends fire-and-forget GET reports for ads. All three entry points end in reportUrl, which drops
 * null or empty URLs.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.AdConfig;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONObject;

public class ReportUtil {
    public static void reportWithConfig(AdConfig adConfig, JSONObject jSONObject) {
        // Configs of type 1 are never reported, and a missing key gives an empty string that
        // reportUrl ignores.
        if (adConfig == null || jSONObject == null || adConfig.getType() == 1) {
            return;
        }
        reportUrl(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 114)));
    }

    public static void reportAdItem(AdItem adItem) {
        // Reports only items whose reporting is enabled.
        if (adItem != null && adItem.isReportEnabled()) {
            reportUrl(adItem.getReportUrl());
        }
    }

    public static void reportUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        NetworkRequestUtil.sendGetRequest(str, true);
    }
}
