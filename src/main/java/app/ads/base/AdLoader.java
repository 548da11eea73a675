/*
 * Lazily created singleton that loads its platform manager classes by name once. It forwards
 * application and activity lifecycle calls to each loaded manager in list order. Both getInstance
 * and getManagers are synchronized, so concurrent first calls still create one instance and one
 * list.
 */
package app.ads.base;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.manager.AdManagerRegistry;

/**
 * The ads module: holds the platform managers and hands them the application and activity events.
 */
public class AdLoader {
    private static final String TAG = "AdLoader";

    // Platform managers, loaded by name like the other module classes.
    private static final String[] MANAGERS = {"com.r.splash.SplashAd2"};

    private static AdLoader instance;

    private List<AdManagerRegistry> managers;

    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public synchronized List<AdManagerRegistry> getManagers() {
        // The list is built on first use and cached. A class that fails is skipped and not
        // retried, so the list can be shorter than MANAGERS or empty.
        if (managers == null) {
            managers = new ArrayList<>();
            for (String name : MANAGERS) {
                try {
                    // newInstance needs an accessible no-argument constructor. A missing class, a
                    // failed constructor, or a class that is not an AdManagerRegistry throws, and
                    // the catch below logs it.
                    managers.add((AdManagerRegistry) Class.forName(name).newInstance());
                } catch (Throwable e) {
                    Log.w(TAG, "platform not loaded: " + name, e);
                }
            }
        }
        return managers;
    }

    public void applicationAttachBaseContext(Application app) {
        for (AdManagerRegistry manager : getManagers()) {
            // Each manager receives both the application and its base context.
            manager.applicationAttachBaseContext(app, app.getBaseContext());
        }
    }

    public void applicationOnCreate(Application app) {
        for (AdManagerRegistry manager : getManagers()) {
            manager.applicationOnCreate(app);
        }
    }

    public void init() {
        // Calling init forces the managers to load and logs how many loaded.
        Log.d(TAG, "platforms: " + getManagers().size());
    }

    public void activityOnCreate(Activity activity) {
        for (AdManagerRegistry manager : getManagers()) {
            // Activity creation is forwarded as init with the activity. The resume and pause
            // forwards pass no activity on.
            manager.init(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AdManagerRegistry manager : getManagers()) {
            manager.onResume();
        }
    }

    public void activityOnPause(Activity activity) {
        for (AdManagerRegistry manager : getManagers()) {
            manager.onPause();
        }
    }
}
