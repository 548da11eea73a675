// Stand-in for the game SDK's screen keys.
package com.xiaomi.gamecenter.sdk.ui;

public class MiClassKey {
    public static String LOGIN_REQUEST_CLASS_NAME = "login_request";
}
