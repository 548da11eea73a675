/*
 * Keeps one lazily built instance per concrete subclass, created by reflection on the first
 * getInstance call and returned from a shared class-keyed map afterwards.
 */
package ads.banner.util.model.host.TimeSource;

import java.util.HashMap;
import java.util.Map;

public abstract class PlaceholderStub
{
    //for the singleton look up
    public static final class CacheItem2{
        /**
         * Keyed by the exact class passed in, so each subclass gets its own entry.
         */
        public static Map<Class<? extends PlaceholderStub>, PlaceholderStub> client = new HashMap<>();

        public static Map client() {
            return client;
        }
    }

    // generic singleton
    public static synchronized <E extends PlaceholderStub> PlaceholderStub getInstance(Class<E> clazz) {
        PlaceholderStub instance = null;
        if(CacheItem2.client().containsKey(clazz))
        {
            return (PlaceholderStub) CacheItem2.client().get(clazz);
        }
        else{
            try {
                // This needs an accessible no-argument constructor. If it fails, the trace is
                // printed, nothing is cached, and null is returned.
                instance = clazz.newInstance();
                CacheItem2.client().put(clazz, instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();

            } catch (InstantiationException e) {
                e.printStackTrace();
            }

        }

        return instance;

    }
}
