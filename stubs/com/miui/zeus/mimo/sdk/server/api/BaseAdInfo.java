// Stand-in for the ad SDK's ad data record (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo).
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BaseAdInfo {
    /** Ad info shared with the host app, filled by the app's reports. */
    public static java.util.HashMap<String, String> adInfoMap = new java.util.HashMap<>();

    private long id;
    private String upId;
    private String templateType;
    private String adPassBack;
    private String h5Template;
    private String appPrivacy;
    private String appPermission;
    private String appName;
    private String appDeveloper;
    private String appVersion;
    private String assetImageUrl;
    private String videoUrl;
    private String imgLocalPath;
    private String videoLocalPath;
    private String adMark;
    private String summary;
    private String bannerText;
    private boolean useMsaDiskLruCache;
    private boolean useAppElements;
    private JSONArray dspWeight;
    private List<String> clickMonitorUrls = new ArrayList<>();
    private List<String> viewMonitorUrls = new ArrayList<>();
    private List<String> playMonitorUrls = new ArrayList<>();
    private List<String> stopMonitorUrls = new ArrayList<>();
    private List<String> finishMonitorUrls = new ArrayList<>();
    private transient Activity launchActivity;

    public static BaseAdInfo parse(JSONObject json) {
        BaseAdInfo info = new BaseAdInfo();
        info.id = json.optLong("id");
        info.upId = json.optString("upId", null);
        info.templateType = json.optString("templateType", "");
        info.adPassBack = json.optString("adPassBack", null);
        info.h5Template = json.optString("h5Template", null);
        info.appPrivacy = json.optString("appPrivacy", null);
        info.appPermission = json.optString("appPermission", null);
        info.appName = json.optString("appName", null);
        info.appDeveloper = json.optString("appDeveloper", null);
        info.appVersion = json.optString("appVersion", null);
        info.assetImageUrl = json.optString("imgUrl", null);
        info.videoUrl = json.optString("videoUrl", null);
        info.adMark = json.optString("adMark", null);
        info.summary = json.optString("summary", null);
        info.bannerText = json.optString("bannerText", null);
        info.useAppElements = json.optBoolean("useAppElements");
        info.dspWeight = json.optJSONArray("dspWeight");
        info.iconUrl = json.optString("iconUrl", null);
        info.actionUrl = json.optString("actionUrl", null);
        info.packageName = json.optString("packageName", null);
        info.brand = json.optString("brand", null);
        info.buttonName = json.optString("buttonName", null);
        info.useMsaDiskLruCache = json.optBoolean("useMsaDiskLruCache");
        info.rewardAutoSkip = json.optBoolean("rewardAutoSkip");
        info.skipMode = json.optInt("skipMode", -1);
        info.appScreenshotUrls = toList(json.optJSONArray("appScreenshotUrls"));
        info.clickMonitorUrls = toList(json.optJSONArray("clickMonitorUrls"));
        info.viewMonitorUrls = toList(json.optJSONArray("viewMonitorUrls"));
        info.playMonitorUrls = toList(json.optJSONArray("playMonitorUrls"));
        info.stopMonitorUrls = toList(json.optJSONArray("stopMonitorUrls"));
        info.finishMonitorUrls = toList(json.optJSONArray("finishMonitorUrls"));
        return info;
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTemplateType() { return templateType; }
    public String getAdPassBack() { return adPassBack; }
    public String getH5Template() { return h5Template; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public String getAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAssetImageUrl() { return assetImageUrl; }
    public String getFirstAssetUrl() { return assetImageUrl != null ? assetImageUrl : videoUrl; }
    public String getVideoUrl() { return videoUrl; }
    public String getImgLocalPath() { return imgLocalPath; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public CharSequence getAdMark() { return adMark; }
    public CharSequence getAdMarkSpannable() { return adMark; }
    public CharSequence getSummary() { return summary; }
    public CharSequence getBannerText() { return bannerText; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public JSONArray getDspWeight() { return dspWeight; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public boolean isVideoAd() { return videoUrl != null && !videoUrl.isEmpty(); }
    public boolean isUseAppElements() { return useAppElements; }
    public Activity getLaunchActivity() { return launchActivity; }

    /** Skip allowed once the minimum watch time (seconds) has passed, or the video is short. */
    public boolean isShowSkipButton(long current, long total, int minSeconds, int shortSeconds, boolean force) {
        return force || current >= minSeconds * 1000L || total <= shortSeconds * 1000L;
    }

    private String iconUrl;
    private String iconLocalPath;
    private String actionUrl;
    private String packageName;
    private String brand;
    private String buttonName;
    private long refreshInterval;
    private int circulationMaxTime;
    private boolean rewardAutoSkip;
    private List<String> appScreenshotUrls = new ArrayList<>();
    private java.util.Map<String, String> appScreenshotsLocalPath = new java.util.HashMap<>();

    public String getIconUrl() { return iconUrl; }
    public String getIconLocalPath() { return iconLocalPath; }
    public String getActionUrl() { return actionUrl; }
    public String getPackageName() { return packageName; }
    public String getBrand() { return brand; }
    public String getButtonName() { return buttonName; }
    public long getRefreshInterval() { return refreshInterval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public boolean rewardAutoSkip() { return rewardAutoSkip; }
    public List<String> getAppScreenshotUrls() { return appScreenshotUrls; }
    public java.util.Map<String, String> getAppScreenshotsLocalPath() { return appScreenshotsLocalPath; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    public void setRefreshInterval(long interval) { refreshInterval = interval; }
    public void setCirculationMaxTime(int times) { circulationMaxTime = times; }
    public void setAppScreenshotsLocalPath(java.util.Map<String, String> paths) { appScreenshotsLocalPath = paths; }

    /** Skip allowed once the minimum watch time (seconds) has passed. */
    public boolean isShowSkipButton(long current, long total, int minSeconds, boolean force) {
        return force || current >= minSeconds * 1000L;
    }

    /** Skip mode of the ad, or the default when it has none. */
    public static int getSkipMode(BaseAdInfo info, int def) {
        return info == null ? def : info.skipMode >= 0 ? info.skipMode : def;
    }

    private int skipMode = -1;

    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public void setLaunchActivity(Activity activity) { launchActivity = activity; }
    public void setTemplateType(String type) { templateType = type; }

    private long downloadStartTime;

    public void setDownloadStartTime(long time) { downloadStartTime = time; }

    /** A deep copy made through the ad's JSON form; null when it can't be copied. */
    public BaseAdInfo cloneByJson() {
        try {
            com.google.gson.Gson gson = com.miui.zeus.mimo.sdk.utils.GsonHolder.b();
            return gson.fromJson(gson.toJson(this), BaseAdInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
