// Stands in for the ad SDK's custom component names set by the host app; none set, so each is null.
package com.qq.e.comm.constants;

public class CustomPkgConstants {

    public static String getADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }

    public static String getLandscapeADActivityName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getRewardvideoLandscapeADActivityName() {
        return null;
    }

    public static String getRewardvideoPortraitADActivityName() {
        return null;
    }
}
