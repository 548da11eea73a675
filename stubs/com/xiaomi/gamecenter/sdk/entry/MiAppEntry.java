// Stand-in for the game SDK's app entry sent with requests.
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

public class MiAppEntry implements Serializable {
    private final String appId;

    public MiAppEntry(MiAppInfo info) {
        this.appId = info == null ? null : info.getAppId();
    }

    public String getAppId() {
        return appId;
    }
}
