/*
 * Collects the generated module indexes into one map from service interface to implementations,
 * and drives the module lifecycle services from the app's start.
 */
package app.core.event.dispatch.registry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.core.service.api.lifecycle.EventReporter;
import app.analytics.sdk.common.service.lifecycle.Logger3;
import app.core.event.dispatch.registry.ads.AppContext;

/**
 * One instance serves as both the service map and the activity lifecycle callback that onCreate
 * registers; each callback is routed to the registered services by interface type.
 */
public class ServiceRegistry implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ServiceRegistry";

    // Generated indexes, looked up by name so that a module missing from the build is skipped.
    private static final String[] INDEXES = {
            "com.seltalor.ServiceRegistry",
            "com.welnofen.ServiceRegistry",
            "com.valnelix.ProviderRegistry",
            "com.services.DefaultServiceProvider",
            "app.core.event.dispatch.registry.modules.SocialIndex",
            "app.core.event.dispatch.registry.modules.AdsIndex",
            "app.core.event.dispatch.registry.modules.AppIndex",
            "app.core.event.dispatch.registry.modules.AnalyticsIndex",
            "app.core.event.dispatch.registry.modules.SplashIndex"
    };

    /**
     * Built when the class is first used, so the indexes are read at that moment; the private
     * constructor keeps it the only instance.
     */
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /**
     * Filled only by add; each list keeps the order of INDEXES and, within one index, ascending
     * SparseArray keys.
     */
    private final HashMap<Class, List<Object>> services = new HashMap<>();

    private ServiceRegistry() {
        for (String name : INDEXES) {
            try {
                // Each index needs a public no-arg constructor and must implement TypeRegistry;
                // any failure, including a missing class or a failing static block, is logged and
                // skipped, leaving that module's services out.
                add((TypeRegistry) Class.forName(name).newInstance());
            } catch (Throwable e) {
                Log.w(TAG, "index not loaded: " + name, e);
            }
        }
    }

    public void add(TypeRegistry index) {
        // Appends each interface's implementations to those already present, so two indexes naming
        // the same interface both contribute; adding one index twice adds its objects twice.
        for (Map.Entry<Class, SparseArray<Object>> entry : index.getEntries().entrySet()) {
            List<Object> list = services.get(entry.getKey());
            if (list == null) {
                list = new ArrayList<>();
                services.put(entry.getKey(), list);
            }
            SparseArray<Object> items = entry.getValue();
            // valueAt walks keys in ascending order, so key 0 comes before key 1 whatever the put
            // order.
            for (int i = 0; i < items.size(); i++) {
                list.add(items.valueAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        List<Object> list = services.get(type);
        // With several implementations, the one from the earliest index in INDEXES wins; no
        // implementation gives null.
        return list == null || list.isEmpty() ? null : (T) list.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getAll(Class<T> type) {
        List<Object> list = services.get(type);
        // A fresh list every call, empty for an unknown type, so callers can change it without
        // touching the map.
        return list == null ? new ArrayList<>() : (List<T>) new ArrayList<>(list);
    }

    /**
     * Every AppContext service warms up before any EventReporter is prepared, each EventReporter
     * is prepared before its own attachBaseContext, and Logger3 services come last.
     */
    public void attachBaseContext(Application app, Context base) {
        for (AppContext service : getAll(AppContext.class)) {
            service.warmUp();
        }
        for (EventReporter service : getAll(EventReporter.class)) {
            service.prepare();
            service.attachBaseContext(app, base);
        }
        for (Logger3 service : getAll(Logger3.class)) {
            service.preInit();
            service.onApplicationAttach(app, base);
        }
    }

    /**
     * Order is EventReporter, Logger3, then AppContext; registering the callbacks last means
     * activity events reach services only after their application-level calls.
     */
    public void onCreate(Application app) {
        for (EventReporter service : getAll(EventReporter.class)) {
            service.onApplicationCreate(app);
            service.init2(app);
        }
        for (Logger3 service : getAll(Logger3.class)) {
            service.onApplicationCreate(app);
        }
        for (AppContext service : getAll(AppContext.class)) {
            service.init(app);
        }
        app.registerActivityLifecycleCallbacks(this);
    }

    /** Full init of the lifecycle services, once the user has agreed to the privacy policy. */
    public void init(Context context) {
        // Only Logger3 services are called here; AppContext and EventReporter have no matching
        // step.
        for (Logger3 service : getAll(Logger3.class)) {
            service.onInit(context);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activity create, resume and pause go to AppContext, then EventReporter, then Logger3,
        // each in registration order.
        for (AppContext service : getAll(AppContext.class)) {
            service.onCreate(activity);
        }
        for (EventReporter service : getAll(EventReporter.class)) {
            service.onActivityCreate(activity);
        }
        for (Logger3 service : getAll(Logger3.class)) {
            service.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (AppContext service : getAll(AppContext.class)) {
            service.onResume(activity);
        }
        for (EventReporter service : getAll(EventReporter.class)) {
            service.onActivityResume(activity);
        }
        for (Logger3 service : getAll(Logger3.class)) {
            service.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AppContext service : getAll(AppContext.class)) {
            service.onPause(activity);
        }
        for (EventReporter service : getAll(EventReporter.class)) {
            service.onActivityPause(activity);
        }
        for (Logger3 service : getAll(Logger3.class)) {
            service.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only Logger3 services hear about destruction.
        for (Logger3 service : getAll(Logger3.class)) {
            service.onActivityDestroyed(activity);
        }
    }

    /**
     * Started, stopped and save-state callbacks are not passed to any service.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
