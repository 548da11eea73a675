// Stand-in for the float window's analytics reports (sends nothing).
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

public class MiFloatDataReport {
    public static void reportShow() {
    }

    public static void reportMenuShow() {
    }
}
