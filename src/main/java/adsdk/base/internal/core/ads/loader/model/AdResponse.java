/*
 * Reads the server's JSON once into code (-1 if absent), message (empty if absent), the adInfos
 * array and the config object, the last two null when missing or of another type.
 */
package adsdk.base.internal.core.ads.loader.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the ad server: code, message, ads and config.
 */
public class AdResponse {

    private final int code;
    private final String message;
    private final JSONArray ads;
    private final JSONObject config;

    public AdResponse(JSONObject json) {
        code = json.optInt("code", -1);
        message = json.optString("message", "");
        ads = json.optJSONArray("adInfos");
        config = json.optJSONObject("config");
    }

    public boolean hasAds() {
        // A non-empty array still counts as no ads unless the code is 0.
        return code == 0 && ads != null && ads.length() > 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONArray getAds() {
        return ads;
    }

    public JSONObject getConfig() {
        return config;
    }
}
