// Stand-in for the anti-addiction module's manager.
package com.xiaomi.gamecenter.sdk.anti;

public class AntiManager {
    private static final AntiManager INSTANCE = new AntiManager();
    public boolean started;

    public static AntiManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }
}
