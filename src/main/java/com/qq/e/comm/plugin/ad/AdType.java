package com.qq.e.comm.plugin.ad;

/** The ad formats the plug-in serves, with the id each is reported under. */
public enum AdType {
    SPLASH(1),
    Banner2(2),
    UNIFIED_BANNER(3),
    INTERSTITIAL3(4),
    UNIFIED_INTERSTITIAL(5),
    INTERSTITIAL3_FULL(6),
    UNIFIED_INTERSTITIAL_FULLSCREEN(7),
    REWARDVIDEOAD(8),
    REWARDVIDEOAD2(9),
    NATIVEUNIFIEDAD(10),
    NATIVEEXPRESSAD(11),
    EXPRESS2(12);

    public final int id;

    AdType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
