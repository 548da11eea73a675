/*
 * Holds an app ad's display and install data in public fields, each with a plain assigning setter,
 * so a field that is never set stays null or zero.
 */
package com.qq.e.comm.plugin.model;

/** An app ad's info: name, icon, score, rating, downloads, size, target package and install state. */
public class AdInfo {
    /**
     * Stays null until setAppDetail is called; nothing in this class creates it.
     */
    public AppDetail appDetail;
    public String targetUrl;
    public int score;
    public long downloadCount;
    public double rating;
    public String appName;
    public String iconUrl;
    public String description;
    public long fileSize;
    public int apkStatus;

    public void setAppDetail(AppDetail appDetail) {
        this.appDetail = appDetail;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setApkStatus(int apkStatus) {
        this.apkStatus = apkStatus;
    }

    /** The target of an app ad is its package name. */
    public String getPackageName() {
        // There is no separate package field, so setTargetUrl also sets what this returns, and it
        // is null until then.
        return targetUrl;
    }
}
