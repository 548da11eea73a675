/*
 * Classifies ad JSON by integer type codes and builds AdInfo and AppDetail models from its nested
 * objects. isSpecialAd and isAppAd choose between two layouts: special ads take flat fields from
 * one nested object, with defaults for score and download count. App ads take their target URL,
 * icon and download count from deeper nested objects, falling back to shallower ones. getTargetUrl
 * repeats parseAdInfo's URL selection without building a model, and both fill the install status
 * from ApkManager using the package name.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AppDetail;

import org.json.JSONObject;

public class AdDataParser {
    /**
     * Types 19 and 12 are the subset of download types that a flag can exclude in isAppAd.
     */
    public static boolean isPackageType(int type) {
        return type == 19 || type == 12;
    }

    public static boolean isDownloadType(int type) {
        return type == 19 || type == 12 || type == 5 || type == 38;
    }

    public static boolean isSpecialAd(JSONObject jSONObject) {
        // optInt yields 0 for a missing or non-numeric value, so such objects never count as
        // special.
        return jSONObject != null && jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 14)) == 38;
    }

    public static boolean isAppAd(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        boolean flagged = jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 170)) == 1;
        int optInt = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 24));
        // A flagged package type is not treated as an app ad
        if (flagged && isPackageType(optInt)) {
            return false;
        }
        // Examples: type 12 with the flag set gives false, type 12 without it gives true, type 5
        // gives true either way, and type 7 gives false.
        return isDownloadType(optInt);
    }

    /**
     * Unlike the predicates, this dereferences its argument directly, so a null object throws
     * NullPointerException; missing keys only leave fields at their defaults.
     */
    public static AdInfo parseAdInfo(JSONObject jSONObject) {
        AdInfo adInfo = new AdInfo();
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        // App detail is parsed whatever the ad type, before the type-specific branches.
        if (optJSONObject != null) {
            JSONObject appDetailJson = optJSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 39));
            if (appDetailJson != null) {
                adInfo.setAppDetail(parseAppDetail(appDetailJson));
            }
        }
        // The special layout is tested first, so an object that also satisfies isAppAd is read
        // with the special layout.
        if (isSpecialAd(jSONObject) && optJSONObject != null) {
            adInfo.setTargetUrl(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 117)));
            // Absent values fall back to a score of 5 and a download count of 100000, while a
            // missing rating becomes NaN through optDouble.
            adInfo.setScore(optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 150), 5));
            adInfo.setDownloadCount(optJSONObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 188), 100000L));
            adInfo.setRating(optJSONObject.optDouble(HexDecryptUtils.decrypt(new byte[]{}, 222)));
            adInfo.setAppName(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 250)));
            adInfo.setIconUrl(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 67)));
            adInfo.setDescription(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 3)));
            adInfo.setFileSize(optJSONObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 219)));
            adInfo.setApkStatus(ApkManager.getInstance().getApkStatus(adInfo.getPackageName()));
        } else if (isAppAd(jSONObject) && optJSONObject != null) {
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 202));
            // Without this second-level object, an app ad gets no fields except app detail.
            if (optJSONObject2 != null) {
                // The target URL comes from the deeper object when present, otherwise as a string
                // directly from the second-level object.
                JSONObject optJSONObject3 = optJSONObject2.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 97));
                if (optJSONObject3 != null) {
                    adInfo.setTargetUrl(optJSONObject3.optString(HexDecryptUtils.decrypt(new byte[]{}, 232)));
                } else {
                    adInfo.setTargetUrl(optJSONObject2.optString(HexDecryptUtils.decrypt(new byte[]{}, 97)));
                }
                adInfo.setScore(optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 72)));
                adInfo.setRating(optJSONObject.optDouble(HexDecryptUtils.decrypt(new byte[]{}, 104)));
                adInfo.setAppName(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 23)));
                adInfo.setDescription(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 136)));
                adInfo.setFileSize(optJSONObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 248)));
                adInfo.setApkStatus(ApkManager.getInstance().getApkStatus(adInfo.getPackageName()));
                JSONObject optJSONObject4 = optJSONObject2.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 93));
                String str;
                if (optJSONObject4 != null) {
                    JSONObject optJSONObject5 = optJSONObject4.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 254));
                    // Here the download count comes from the top-level nested object and the
                    // method returns early, leaving the icon URL unset.
                    if (optJSONObject5 == null) {
                        adInfo.setDownloadCount(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 141)));
                        return adInfo;
                    }
                    adInfo.setDownloadCount(optJSONObject5.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 208)));
                    str = optJSONObject5.optString(Base64DecryptUtils.decrypt(new byte[]{}, 57));
                } else {
                    adInfo.setDownloadCount(optJSONObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 24)));
                    str = optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 236));
                }
                adInfo.setIconUrl(str);
            }
        }
        return adInfo;
    }

    public static AppDetail parseAppDetail(JSONObject jSONObject) {
        AppDetail appDetail = new AppDetail();
        appDetail.setAppName(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 204)));
        appDetail.setVersionName(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 245)));
        appDetail.setUpdateTime(jSONObject.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 186)));
        appDetail.setDeveloper(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 104)));
        appDetail.setPrivacyUrl(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 22)));
        appDetail.setPermissionUrl(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 250)));
        return appDetail;
    }

    /**
     * Returns null for a null argument, a missing nested object, an ad that is neither special nor
     * an app ad, or a missing second-level object. A missing final key yields an empty string from
     * optString, not null.
     */
    public static String getTargetUrl(JSONObject jSONObject) {
        JSONObject optJSONObject;
        JSONObject optJSONObject2;
        if (jSONObject == null || (optJSONObject = jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 252))) == null) {
            return null;
        }
        if (isSpecialAd(jSONObject)) {
            return optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 75));
        }
        if (!isAppAd(jSONObject) || (optJSONObject2 = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 174))) == null) {
            return null;
        }
        JSONObject optJSONObject3 = optJSONObject2.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 222));
        return optJSONObject3 != null ? optJSONObject3.optString(HexDecryptUtils.decrypt(new byte[]{}, 132)) : optJSONObject2.optString(Base64DecryptUtils.decrypt(new byte[]{}, 130));
    }
}
