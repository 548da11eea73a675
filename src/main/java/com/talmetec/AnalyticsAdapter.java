package com.talmetec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import sdk.core.plugin.AnalyticsBase;
import sdk.core.plugin.impl.ads.EventReporter;

public class AnalyticsAdapter extends AnalyticsBase {

    @Override
    public void applicationAttachBaseContext(Application application) {
        EventReporter.submit().attachBaseContext(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        EventReporter.submit().applicationOnCreate();
    }

    @Override
    public boolean init(Context context) {
        EventReporter.submit().init();
        return true;
    }

    @Override
    public void setOpenGLContext(GL10 glContext) {

    }

    @Override
    public void onCreate(Activity activity) {
        EventReporter.submit().onCreate();
    }

    @Override
    public void onResume(Activity activity) {
        EventReporter.submit().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        EventReporter.submit().onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        EventReporter.submit().onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void event(Context ctx, String key) {
        event(ctx, key, "");
    }

    @Override
    public void event(Context ctx, String key, String value) {
        try {
            HashMap<String,String> map = new HashMap<>();
            if (!TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
            event(ctx, key, map);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void event(Context ctx, String key, HashMap<String, String> map) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.putAll(map);
            trackEvents(key, params);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void eventValue(Context context, String s, HashMap<String, String> hashMap, int i) {

    }

    @Override
    public void setAccountId(String userId) {
        EventReporter.submit().setAccountId(userId);
    }

    @Override
    public void setPlayerLevel(int level) {

    }

    @Override
    public void startLevel(String level) {
        EventReporter.submit().recordLevel(0, level, "");
    }

    @Override
    public void finishLevel(String level, String name) {
        EventReporter.submit().recordLevel(1, level, name);
    }

    @Override
    public void failLevel(String level, String name) {
        EventReporter.submit().recordLevel(-1, level, name);
    }

    @Override
    public void pay(double n, double m, int i) {

    }

    @Override
    public void pay(double i, String j, int k, double x, int y) {

    }

    @Override
    public void bonus(double n, int i) {

    }

    @Override
    public void bonus(String item, int n, double p, int t) {

    }

    @Override
    public void use(String item, int a, double p) {

    }

    @Override
    public void buy(String item, int a, double p) {

    }

    @Override
    public void profileSignIn(String uid) {

    }

    @Override
    public void profileSignIn(String provider, String uid) {

    }

    @Override
    public void profileSignOff() {

    }

    @Override
    public void setDebugMode(boolean debug) {

    }


    @Override
    public void trackCommonParameter(Map<String, Object> parameter) {
        EventReporter.submit().setCommonParameters(parameter);
    }

    @Override
    public void trackCustomParameter(String appInfo) {
        EventReporter.submit().setCustomParameter(appInfo);
    }

    public static void trackEvents(String key, Map<String, Object> map) {
        EventReporter.submit().trackEvent(key, map);
    }
}
