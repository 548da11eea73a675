/*
 * Static pass-through entry points onto the SocialAgentManager singleton. Each non-native method
 * fetches getInstance() on every call and forwards its arguments unchanged, returning the
 * manager's result where there is one. Most calls take an int first argument that goes straight to
 * the manager, so its meaning and valid range are set there, not here. The native methods at the
 * end have no Java body; they are bound through JNI at run time, and calling one before its
 * library is loaded throws UnsatisfiedLinkError.
 */
package com.alnevio;

import com.y.social.SocialAgentManager;

import java.util.HashMap;

/**
 * Final, so it cannot be subclassed; every member is static, so callers use it through the class
 * name.
 */
public final class SdkFacade {
    public static void logout2(int i) {
        SocialAgentManager.getInstance().logout(i);
    }

    /**
     * Nothing is checked here, so a null map goes straight to inviteEnable and the boolean comes
     * back unchanged.
     */
    public static boolean inviteEnable2(HashMap<String, String> map) {
        return SocialAgentManager.getInstance().inviteEnable(map);
    }

    public static void login2(int i) {
        SocialAgentManager.getInstance().login(i);
    }

    /**
     * Unlike login2, this passes a second int, which selects the two-argument login overload on
     * the manager.
     */
    public static void loginWithMode(int i, int i2) {
        SocialAgentManager.getInstance().login(i, i2);
    }

    public static void invite2(HashMap<String, String> map) {
        SocialAgentManager.getInstance().invite(map);
    }

    public static void launchPage(int i, String str, String str2) {
        SocialAgentManager.getInstance().launchPage(i, str, str2);
    }

    /**
     * All five arguments reach askPeopleForSomething in the same order, with no validation of the
     * array or strings.
     */
    public static void askPeopleForSomething2(int i, String[] strArr, String str, String str2, int i2) {
        SocialAgentManager.getInstance().askPeopleForSomething(i, strArr, str, str2, i2);
    }

    public static void updateUserInfo2(int i, int i2) {
        SocialAgentManager.getInstance().updateUserInfo(i, i2);
    }

    public static boolean isSupportSocialAgent(int i) {
        return SocialAgentManager.getInstance().isSupportSocialAgent(i);
    }

    public static void doNothing() {
    }

    public static void setUserInfo2(int i, HashMap<String, String> map) {
        SocialAgentManager.getInstance().setUserInfo(i, map);
    }

    public static void share2(HashMap<String, String> map) {
        SocialAgentManager.getInstance().share(map);
    }

    public static void openApplication2(int i) {
        SocialAgentManager.getInstance().openApplication(i);
    }

    /**
     * Returns the manager's map as is; no copy is made here.
     */
    public static HashMap<String, String> getUserInfo2(int i) {
        return SocialAgentManager.getInstance().getUserInfo(i);
    }

    public static boolean isLogined2(int i) {
        return SocialAgentManager.getInstance().isLogined(i);
    }

    public static boolean isInited2(int i) {
        return SocialAgentManager.getInstance().isInited(i);
    }

    public static void launchMiniProgram2(int i, String str, String str2) {
        SocialAgentManager.getInstance().launchMiniProgram(i, str, str2);
    }

    public static HashMap<String, String> getLoginResult2(int i) {
        return SocialAgentManager.getInstance().getLoginResult(i);
    }

    public static native void IsToPwOn(int state, HashMap<String, String> result);

    public static native void KtmRSepAclr(int code, HashMap<String, String> result);

    public static native void BAXLJr(HashMap<String, String> map);

    public static native void NwCQNtMWXVsWysWAmhr(int code, int result);

    public static native void NgWXnfNGQVbKKFB(int id, HashMap<String, String> map);

    public static native void wuZLcACuDqvuPubUEsV(int code, HashMap<String, String> result);

    public static native void BuQKcEIcYdWSQycuqJz(HashMap<String, String> map);

    public static native void KbuQ(HashMap<String, String> map);
}
