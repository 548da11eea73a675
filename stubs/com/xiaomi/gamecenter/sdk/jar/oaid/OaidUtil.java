// Stand-in for the game SDK's advertising-ID helper: no vendor ID service here, gives no ID.
package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

public class OaidUtil {
    private static final OaidUtil INSTANCE = new OaidUtil();

    public static OaidUtil getInstance() {
        return INSTANCE;
    }

    public String getOaid(Context context) {
        return null;
    }
}
