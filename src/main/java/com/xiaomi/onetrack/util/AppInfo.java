/*
 * Holds one shared set of three endpoint URLs. Each getter returns the value set by applyConfig
 * or, while that value is null, baseUrl plus a fixed path.
 */
package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/**
 * Server addresses of the tracking service; the fetched global config may replace them.
 */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    /**
     * Read again at each getter call, so a change applies at once to any URL that applyConfig has
     * not set.
     */
    public static String baseUrl = "http://127.0.0.1:8089";
    private String serverUrl;
    private String configUrl;
    private String uploadUrl;

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        return serverUrl != null ? serverUrl : baseUrl + "/api/v1/config";
    }

    public String getConfigUrl() {
        return configUrl != null ? configUrl : baseUrl + "/api/v1/key";
    }

    public String getUploadUrl() {
        return uploadUrl != null ? uploadUrl : baseUrl + "/api/v1/track";
    }

    /**
     * optString with a null fallback gives null for a missing key, so that getter falls back to
     * the baseUrl default. Each call replaces all three values.
     */
    public void applyConfig(JSONObject config) {
        serverUrl = config.optString("server_url", null);
        configUrl = config.optString("config_url", null);
        uploadUrl = config.optString("upload_url", null);
    }
}
