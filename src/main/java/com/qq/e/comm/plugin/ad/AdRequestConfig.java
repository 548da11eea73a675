package com.qq.e.comm.plugin.ad;

/** What one ad request asks for: the position and the ad type. */
public class AdRequestConfig {

    private final String posId;
    private final AdType adType;

    public AdRequestConfig(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }
}
