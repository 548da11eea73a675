/*
 * Holds the store details of an advertised app in public fields; the setters are plain
 * assignments, so fields never set stay null or zero.
 */
package com.qq.e.comm.plugin.model;

/** The store details of an advertised app. */
public class AppDetail {
    public String appName;
    public String versionName;
    /**
     * Kept exactly as given; nothing here fixes its unit.
     */
    public long updateTime;
    public String developer;
    public String privacyUrl;
    public String permissionUrl;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }
}
