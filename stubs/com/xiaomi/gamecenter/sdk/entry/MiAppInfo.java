// Stand-in for the game SDK's app info data.
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

public class MiAppInfo implements Serializable {
    public static long sServiceVerCode;
    private String appId;
    private transient MiAccountInfo account;

    public MiAppInfo() {
    }

    public MiAppInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
