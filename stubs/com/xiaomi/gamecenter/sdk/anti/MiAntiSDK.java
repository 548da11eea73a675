// Stand-in for the game SDK's anti-addiction module: keeps the current activity and user.
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

public class MiAntiSDK {
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    public static UserInfo userInfo;
    public static String checkedPackage;

    public static Activity getActivity() {
        return activity.get();
    }

    public static Activity getCurrentActivity() {
        return activity.get();
    }

    public static void setActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    public static void updateUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static void startCheck(String pkg) {
        checkedPackage = pkg;
    }
}
