/*
 * Abstract base for analytics trackers, with a static registry that creates and caches one
 * instance per concrete subclass on demand. Callers get a tracker through
 * getInstance(SubClass.class) and then call its hooks: application and activity lifecycle, level
 * start, finish and failure, purchases, item use, bonuses, custom events, page timing and sign-in
 * state. Each subclass decides what each hook records, since none has a body here.
 */
package app.analytics.sdk.impl.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the analytics trackers: one shared instance per tracker class.
 */
public abstract class BaseTracker {
    /**
     * Keyed by the exact class passed to getInstance, so a subclass and its own subclass get
     * separate instances.
     */
    private static final HashMap<Class, BaseTracker> instances = new HashMap<>();

    /**
     * Synchronized on the class, so two threads asking at once still share one instance. A class
     * without an accessible no-arg constructor, or an abstract one, makes newInstance fail; the
     * error is rethrown as IllegalStateException and nothing is cached, so a later call tries
     * again.
     */
    public static synchronized BaseTracker getInstance(Class<? extends BaseTracker> cls) {
        BaseTracker tracker = instances.get(cls);
        if (tracker == null) {
            try {
                tracker = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Cached only after construction succeeds, so every later call for this class returns
            // this same object.
            instances.put(cls, tracker);
        }
        return tracker;
    }

    /**
     * Every subclass must implement all of these hooks, even ones it ignores, because none has a
     * default.
     */
    public abstract void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void activityOnCreate(Activity activity);
    public abstract void activityOnDestroy(Activity activity);
    public abstract void activityOnPause(Activity activity);
    public abstract void activityOnResume(Activity activity);
    public abstract void applicationAttachBaseContext(Application application, Context base);
    public abstract void applicationOnCreate(Application application);
    public abstract void bonus(double amount, int balance);
    public abstract void bonus(String itemName, int num, double royalty, int frontManVerify);
    public abstract void buy(String itemName, int num, double price);
    public abstract void event(Context context, String event);
    public abstract void event(Context context, String event, String paramName);
    public abstract void event(Context context, String event, HashMap<String, String> paramNames);
    public abstract void eventValue(Context context, String event, HashMap<String, String> paramName, int value);
    public abstract void failLevel(String levelName, String cause);
    public abstract void finishLevel(String levelName, String paramName);
    public abstract void init(Context context);
    public abstract void limitedEvent(Context context, String arg1, HashMap<String, String> args2);
    public abstract void onPageEnd(String pageName);
    public abstract void onPageStart(String pageName);
    public abstract void pay(double amount, double coin, int payType);
    public abstract void pay(double cash, String source, int coin, double coin2, int payType);
    public abstract void profileSignIn(String userName);
    public abstract void profileSignIn(String provider, String userName);
    public abstract void profileSignOff();
    public abstract void setAccountId(String accountId);
    public abstract void setFirstLaunchEvent(Context context, List<String> event);
    public abstract void setOpenGLContext(GL10 context);
    public abstract void setPlayerLevel(int level);
    public abstract void startLevel(String levelName);
    public abstract void trackCommonParameter(Map<String, Object> parameters);
    public abstract void trackCustomParameter(String name);
    public abstract void use(String itemName, int num, double inGameValue);
}
