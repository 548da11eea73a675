package com.qq.e.comm.plugin.ad;

/** The set-up of one ad position: its id, ad type and feature flag. */
public class AdConfig {

    private final String posId;
    private final AdType adType;
    private final boolean featureFlag;

    public AdConfig(String posId, AdType adType, boolean featureFlag) {
        this.posId = posId;
        this.adType = adType;
        this.featureFlag = featureFlag;
    }

    public String getPosId() {
        return posId;
    }

    public boolean hasFeatureFlag() {
        return featureFlag;
    }

    public int getAdType() {
        return adType.getId();
    }

    public AdType getType() {
        return adType;
    }
}
