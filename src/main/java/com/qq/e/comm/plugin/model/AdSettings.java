package com.qq.e.comm.plugin.model;

import org.json.JSONObject;

/** The show settings an ad comes with: an hour window, an on/off flag and a target url. */
public class AdSettings {

    private final JSONObject data;

    public AdSettings(JSONObject data) {
        this.data = data;
    }

    public int getMinValue() {
        return data.optInt("min_hour");
    }

    public int getMaxValue() {
        return data.optInt("max_hour");
    }

    public boolean isEnabled() {
        return data.optBoolean("enabled");
    }

    public String getTargetUrl() {
        return data.optString("target_url");
    }
}
