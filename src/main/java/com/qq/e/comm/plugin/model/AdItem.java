/*
 * Wraps one served ad's JSON object together with its position id, ad type and load time, and
 * reads each property on demand through opt calls, so missing keys give empty strings, zero or
 * false instead of exceptions. Nested objects are wrapped anew on each call: app into AppInfo,
 * settings into AdSettings and info into AdInfo2. Only the experiment value field is reassigned
 * after construction.
 */
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.ad.AdType;

import org.json.JSONObject;

/** One ad as served for a position, read from the ad's JSON. */
public class AdItem {

    private final String posId;
    private final AdType adType;
    protected final JSONObject data;
    private final long loadTime;
    private final PositionInfo positionInfo;
    private int experimentValue;

    public AdItem(String posId, AdType adType, JSONObject data, long loadTime) {
        this.posId = posId;
        this.adType = adType;
        // A null JSON becomes an empty object, so every getter can read data without a null check
        // and simply returns its default.
        this.data = data == null ? new JSONObject() : data;
        this.loadTime = loadTime;
        // Built once here, carrying nothing but the position id.
        this.positionInfo = new PositionInfo(posId);
    }

    public JSONObject getData() {
        return data;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getAppId() {
        return data.optString("app_id");
    }

    public String getAdId() {
        return data.optString("ad_id");
    }

    public String getUrl() {
        return data.optString("url");
    }

    public String getUnitId() {
        return data.optString("unit_id");
    }

    public String getExtraJson() {
        return data.optString("extra");
    }

    public String getReportUrl() {
        return data.optString("report_url");
    }

    public String getWinNotifyUrl() {
        return data.optString("win_notice_url");
    }

    public String getLossNotifyUrl() {
        return data.optString("loss_notice_url");
    }

    public int getProductType() {
        return data.optInt("product_type");
    }

    public int getSubType() {
        return data.optInt("sub_type");
    }

    public int getType() {
        return data.optInt("type");
    }

    public int getExpireMinutes() {
        return data.optInt("expire_minutes");
    }

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * A load time of zero or less counts as not recorded.
     */
    public boolean hasLoadTime() {
        return loadTime > 0;
    }

    /**
     * An ad counts as an app ad only when app holds a JSON object; any other value under that key
     * does not count.
     */
    public boolean isAppAd() {
        return data.optJSONObject("app") != null;
    }

    public boolean isReportEnabled() {
        return data.optInt("report") == 1;
    }

    /**
     * Presence alone decides, so a video_duration of 0 still marks a video ad.
     */
    public boolean isVideoAd() {
        return data.has("video_duration");
    }

    public int getVideoDuration() {
        return data.optInt("video_duration");
    }

    public int getMaxVideoDuration() {
        return data.optInt("max_video_duration");
    }

    public boolean isDirectDownload() {
        return data.optInt("direct_download") == 1;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    /**
     * A new AppInfo is made on each call; when there is no app object it wraps null and its
     * getPackageName returns null.
     */
    public AppInfo getAppInfo() {
        return new AppInfo(data.optJSONObject("app"));
    }

    /** The key the ad's components are kept under. */
    public String getComponentKey() {
        // Example: position 123 with ad id 456 gives 123/456; without an ad_id the key is 123/.
        return posId + "/" + getAdId();
    }

    public AdSettings getSettings() {
        JSONObject settings = data.optJSONObject("settings");
        // Returns null rather than an empty AdSettings when there is no settings object, so
        // callers must check.
        return settings == null ? null : new AdSettings(settings);
    }

    public AdInfo2 getAdInfo() {
        JSONObject info = data.optJSONObject("info");
        if (info == null) {
            return null;
        }
        // Only name and id are read from info; items, description, extra and label stay null.
        AdInfo2 adInfo = new AdInfo2();
        adInfo.name = info.optString("name");
        adInfo.id = info.optString("id");
        return adInfo;
    }

    public void setExperimentValue(int experimentValue) {
        this.experimentValue = experimentValue;
    }

    public int getExperimentValue() {
        return experimentValue;
    }

    public static class PositionInfo {
        public final String id;

        PositionInfo(String id) {
            this.id = id;
        }
    }

    public static class AppInfo {
        private final JSONObject app;

        AppInfo(JSONObject app) {
            this.app = app;
        }

        public String getPackageName() {
            return app == null ? null : app.optString("package_name");
        }
    }
}
