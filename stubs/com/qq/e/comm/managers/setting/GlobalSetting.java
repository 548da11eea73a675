// Stands in for the ad SDK's global settings; holds the extra user data the host app sets.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {

    private static final Map<String, String> extraUserData = new HashMap<>();

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }
}
