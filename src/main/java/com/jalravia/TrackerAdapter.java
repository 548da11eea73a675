package com.jalravia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import sdk.core.plugin.impl.ads.EventReporter;
import app.analytics.core.AnalyticsSink;

public class TrackerAdapter extends AnalyticsSink {
    @Override
    public void initSdk(Context context, String key) {
        reportEvent(context, key, "");
    }

    @Override
    public void reportEvent(Context context, String key, String value) {
        try {
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
            reportWithMap(context, key, map);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void reportWithMap(Context context, String key, HashMap<String, String> map) {
        EventReporter.submit().send(key, map);
    }

    @Override
    public void reportPurchase(double revenue, String currency, int quantity, double price, int attempts) {

    }

    @Override
    public void reportLocation(double lat, double lng, int accuracy) {

    }

    @Override
    public boolean isReady(Context context) {
        return true;
    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }


}
