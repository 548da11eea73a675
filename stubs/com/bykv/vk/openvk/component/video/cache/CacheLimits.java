// Stand-in for the ad SDK's video cache settings: how many files each cache folder keeps.
package com.bykv.vk.openvk.component.video.cache;

public class CacheLimits {
    public static int primaryLimit = 10;
    public static int secondaryLimit = 10;
    public static int tertiaryLimit = 10;
    public static int quaternaryLimit = 10;

    public static int getPrimaryLimit() {
        return primaryLimit;
    }

    public static int getSecondaryLimit() {
        return secondaryLimit;
    }

    public static int getTertiaryLimit() {
        return tertiaryLimit;
    }

    public static int getQuaternaryLimit() {
        return quaternaryLimit;
    }
}
