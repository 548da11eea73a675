// Stand-in for the float window's server config holder.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

public class FloatConfig {
    private static final FloatConfig INSTANCE = new FloatConfig();
    public String config;

    public static FloatConfig getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
