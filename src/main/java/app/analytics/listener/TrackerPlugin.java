/*
 * Base for analytics plug-ins: every hook is a no-op, so a subclass overrides only the
 * application, activity, event, level, payment, item, profile and page calls it needs. init is the
 * only hook that returns a value, true by default.
 */
package app.analytics.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * An analytics plug-in that the tracker loads by class name; each one overrides the calls it sends on.
 */
public abstract class TrackerPlugin {
    public void applicationAttachBaseContext(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    /**
     * Default reports success without doing any setup.
     */
    public boolean init(Context context) {
        return true;
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void event(Context context, String eventId) {
    }

    public void event(Context context, String eventId, String value) {
    }

    public void event(Context context, String eventId, HashMap<String, String> params) {
    }

    /**
     * Like the map form of event, with an extra int value alongside the parameters.
     */
    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {
    }

    public void startLevel(String level) {
    }

    public void finishLevel(String level, String extra) {
    }

    public void failLevel(String level, String extra) {
    }

    public void setPlayerLevel(int level) {
    }

    /**
     * Two payment shapes: total money with coin, or an item with count and unit price; both carry
     * a source code.
     */
    public void pay(double money, double coin, int source) {
    }

    public void pay(double money, String item, int count, double price, int source) {
    }

    /**
     * Two bonus shapes mirroring pay: an amount, or an item with count and unit price, each with a
     * source code.
     */
    public void bonus(double amount, int source) {
    }

    public void bonus(String item, int count, double price, int source) {
    }

    public void buy(String item, int count, double price) {
    }

    public void use(String item, int count, double price) {
    }

    public void profileSignIn(String userId) {
    }

    public void profileSignIn(String provider, String userId) {
    }

    public void profileSignOff() {
    }

    public void setAccountId(String accountId) {
    }

    public void onPageStart(String page) {
    }

    public void onPageEnd(String page) {
    }

    /**
     * Receives the event names for first launch; the default ignores them.
     */
    public void setFirstLaunchEvent(Context context, List<String> events) {
    }

    public void setOpenGLContext(GL10 gl) {
    }

    public void trackCommonParameter(Map<String, Object> parameters) {
    }

    public void trackCustomParameter(String parameter) {
    }
}
