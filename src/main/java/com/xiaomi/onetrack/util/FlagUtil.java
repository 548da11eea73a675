package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.OneTrack;

public class FlagUtil {
    // the network features count as blocked while network access is off
    public static boolean isSet(String flag) {
        return !OneTrack.isAccessNetworkEnable();
    }
}
