// Stand-in for the outside analytics service's event API; events are only logged.
package com.umeng.analytics;

import android.content.Context;
import java.util.List;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static PageMode pageMode = PageMode.AUTO;

    /**
     * Only stores the mode in the public field; the real MobclickAgent uses it to decide whether
     * page visits are collected automatically or through onPageStart and onPageEnd calls.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i("MobclickAgent", eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        Log.i("MobclickAgent", eventId + " " + params + " " + value);
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "resume " + context);
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "pause " + context);
    }

    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "kill process");
    }

    public static void onPageStart(String page) {
        Log.i("MobclickAgent", "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("MobclickAgent", "page end " + page);
    }

    public static void onProfileSignIn(String userId) {
        Log.i("MobclickAgent", "sign in " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.i("MobclickAgent", "sign in " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.i("MobclickAgent", "sign off");
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        Log.i("MobclickAgent", "first launch events " + events);
    }
}
