// The game SDK's account helper.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;

/**
 * Holds the login extra and starts login. The other methods have empty bodies.
 */
public class SDKAccountUtil {
    public static String loginExtra;

    public static void onLoginSuccess() {
    }

    public static void startLogin(Activity activity, OnLoginProcessListener listener, LoginType type, String accountName) {
        // type and accountName are not passed on; LoginActionRunnable runs with false on a new
        // thread, so this returns at once.
        new Thread(new LoginActionRunnable(false, activity, listener)).start();
    }

    public static void refreshAccount(Activity activity) {
    }

    public static void updateAccountState(Activity activity) {
    }
}
