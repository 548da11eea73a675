// Stand-in for the game SDK's message manager.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public class SDKMessageManager {
    private static final SDKMessageManager INSTANCE = new SDKMessageManager();

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
