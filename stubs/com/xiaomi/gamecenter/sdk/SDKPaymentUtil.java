// Stand-in for the game SDK's pay state helper.
package com.xiaomi.gamecenter.sdk;

public class SDKPaymentUtil {
    public static volatile boolean paying;

    public static void reset() {
        paying = false;
    }

    public static void clearPayState() {
        paying = false;
    }

    public static void notifyPayResult(int code, OnPayProcessListener listener) {
        paying = false;
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}
