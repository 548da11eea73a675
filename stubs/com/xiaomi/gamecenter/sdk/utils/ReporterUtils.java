// Stand-in for the game SDK's event reporter (sends nothing).
package com.xiaomi.gamecenter.sdk.utils;

public class ReporterUtils {
    private static final ReporterUtils INSTANCE = new ReporterUtils();

    public static ReporterUtils getInstance() {
        return INSTANCE;
    }

    public void report(int event) {
    }
}
