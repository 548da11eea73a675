/*
 * Defines the contract that an analytics backend must fulfil: setting up the SDK with an app key,
 * checking readiness, and reporting events, locations, purchases and map-based data. It also
 * receives the activity lifecycle and result callbacks. Only reportExtra has a body, and it does
 * nothing unless a subclass overrides it.
 */
package app.analytics.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AnalyticsSink {

    // Abstract Method
    public abstract void initSdk(Context context, String appKey);
    public abstract boolean isReady(Context context);
    public abstract void reportEvent(Context context, String category, String event);
    public abstract void reportLocation(double longitude, double latitude, int countryCode);
    public abstract void reportPurchase(double amount, String orderId, int resultCode, double realAmount, int payType);

    /**
     * Sends an event with string key-value parameters; unlike reportEvent, it takes no category.
     */
    public abstract void reportWithMap(Context context, String event, HashMap<String, String> params);

    // No-op by default
    public void reportExtra(Context context, String event, HashMap<String, String> params) {

    }

    // Activity callbacks
    public abstract void onActivityCreate(Activity activity);
    public abstract void onActivityResume(Activity activity);
    public abstract void onActivityPause(Activity activity);
    public abstract void onActivityDestroy(Activity activity);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
