/*
 * Reads ad-related values out of JSON: a per-app background color from a settings string, an
 * AdInfo2 built from an ad JSON object, and a check that an AdItem carries usable info.
 * getCustomColor starts from a default color, parses a JSON array of objects taken from global
 * settings (or a built-in config when that setting is empty), and picks the color stored under the
 * item's app id. parseAdInfo requires both a name and an id, copies the optional fields, and fills
 * in a default label chosen by whether the JSON is an app ad. isInfoValid applies the same
 * name-and-id rule to an item that is already parsed.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.model.AdInfo2;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdJsonUtils {

    /**
     * 获取自定义组件的颜色
     */
    public static int getCustomColor(AdItem adItem) {

        // The default color, returned when adItem is null, when no entry matches, or when parsing
        // fails before any match; a later match replaces it.
        int bgColor = Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 141));
        if(adItem == null) {
            return bgColor;
        }
        // The settings value is expected to be a JSON array of objects, each mapping app ids to
        // color strings; an empty value falls back to the built-in config below.
        String colorConfig = GlobalContext.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[]{}, 184));
        String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 113);
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 46), logPrefix + colorConfig);
        if (TextUtils.isEmpty(colorConfig)) {
            colorConfig = HexDecryptUtils.decrypt(new byte[]{}, 136);
        }
        String appId;
        // Items of product type 25 are looked up under a fixed key instead of their own app id.
        if (adItem.getProductType() != 25) {
            appId = adItem.getAppId();
        } else {
            appId = HexDecryptUtils.decrypt(new byte[]{}, 52);
        }

        try {
            JSONArray jsonArray = new JSONArray(colorConfig);
            int length = jsonArray.length();
            // Every object is scanned with no break, so if several objects hold a color for the
            // same id the last one wins; e.g. matches at index 0 and 2 leave index 2's color.
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String color = jsonObject.optString(appId);
                if (TextUtils.isEmpty(color)) {
                    continue;
                }
                // Color.parseColor throws IllegalArgumentException on a bad format; the catch
                // below then keeps the color set before the bad entry and skips all later entries.
                bgColor = Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bgColor;
    }

    public static AdInfo2 parseAdInfo(JSONObject json) {
        AdInfo2 adInfo2 = new AdInfo2();
        adInfo2.name = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 223));
        adInfo2.id = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 8));
        // Name and id are both required; without either the result is null, the same rule
        // isInfoValid applies to parsed items.
        if (TextUtils.isEmpty(adInfo2.name) || TextUtils.isEmpty(adInfo2.id)) {
            return null;
        }
        JSONArray array = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 212));
        // items stays unset when the array is missing or empty, so callers must allow for it.
        if (array != null && array.length() > 0) {
            adInfo2.items = new String[array.length()];
            int length = array.length();
            for (int i = 0; i < length; i++) {
                adInfo2.items[i] = array.optString(i);
            }
        }
        adInfo2.description = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 160));
        adInfo2.extra = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 80));
        adInfo2.label = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 154));
        if (TextUtils.isEmpty(adInfo2.label)) {
            // A missing label is replaced by one of two defaults, picked by AdDataParser.isAppAd
            // on the same JSON.
            adInfo2.label = AdDataParser.isAppAd(json) ? Base64DecryptUtils.decrypt(new byte[]{}, 131) : HexDecryptUtils.decrypt(new byte[]{}, 116);
        }
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 254) + adInfo2.toString());
        return adInfo2;
    }

    /**
     * 检查adItem是否有效
     */
    public static boolean isInfoValid(AdItem adItem) {
        return adItem != null && adItem.getAdInfo() != null && !TextUtils.isEmpty(adItem.getAdInfo().name) && !TextUtils.isEmpty(adItem.getAdInfo().id);
    }
}
