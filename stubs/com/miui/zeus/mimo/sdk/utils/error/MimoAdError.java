// Stand-in for the ad SDK's error codes (com.miui.zeus.mimo.sdk.utils.error.MimoAdError).
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "network error");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "load failed");
    public static final MimoAdError ERROR_3001 = new MimoAdError(3001, "render failed");
    public static final MimoAdError ERROR_3008 = new MimoAdError(3008, "ad info is null");

    public int ERROR_CODE;
    public String ERROR_MSG;

    public MimoAdError(int code, String msg) {
        ERROR_CODE = code;
        ERROR_MSG = msg;
    }
}
