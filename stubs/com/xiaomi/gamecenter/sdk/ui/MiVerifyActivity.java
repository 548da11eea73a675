// Stand-in for the game SDK's identity-verification screen: holds the account data the check sends.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class MiVerifyActivity extends Activity {
    String serviceToken;
    long uid;
    String session;
    int accountType;

    public static String getServiceToken(MiVerifyActivity a) {
        return a.serviceToken;
    }

    public static long getUid(MiVerifyActivity a) {
        return a.uid;
    }

    public static String getSession(MiVerifyActivity a) {
        return a.session;
    }

    public static int getAccountType(MiVerifyActivity a) {
        return a.accountType;
    }
}
