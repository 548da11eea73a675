/*
 * Keeps one lazily created instance per manager class, so all callers asking for the same class
 * share one object.
 */
package app.core.sdk.base.plugin;

import java.util.HashMap;

/**
 * Base of the SDK's managers: one instance per manager class.
 */
public class BaseManager {
    private static final HashMap<Class, BaseManager> instances = new HashMap<>();

    /**
     * The method is synchronized, so two threads asking for a class at the same time cannot both
     * create it.
     */
    public static synchronized BaseManager getInstance(Class<? extends BaseManager> type) {
        BaseManager manager = instances.get(type);
        if (manager == null) {
            try {
                // The class needs an accessible no-argument constructor; otherwise the reflective
                // error is rethrown as an IllegalStateException and nothing is cached.
                manager = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, manager);
        }
        return manager;
    }
}
