// Stand-in for the game SDK's server requests: no game server in this build, so no answer.
package com.xiaomi.gamecenter.sdk.protocol;

import android.app.Application;

public class MessageFactory {
    public static String requestReward(Application app, String appId, String pkg, int versionCode, String versionName) {
        return null;
    }
}
