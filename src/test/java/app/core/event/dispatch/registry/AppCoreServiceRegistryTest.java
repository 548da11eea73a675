/*
 * Tests ServiceRegistry, which maps a service type to its implementations. It covers the entries
 * gathered at app start, the null answer for a type with no entry, and activity lifecycle
 * callbacks forwarded to registered AppContext hooks.
 */
package app.core.event.dispatch.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.event.dispatch.registry.ads.AppContext;
import app.core.event.dispatch.registry.ads.ViewStyle;
import app.core.service.module.api.app.Logger2;

@RunWith(RobolectricTestRunner.class)
public class AppCoreServiceRegistryTest {

    /**
     * Records only the lifecycle calls. warmUp and init are not expected during the activity test.
     */
    static class Recorder implements AppContext {
        final List<String> calls = new ArrayList<>();

        public void warmUp() { calls.add("warmUp"); }
        public void init(Context context) { calls.add("init"); }
        public void onCreate(Activity activity) { calls.add("create"); }
        public void onResume(Activity activity) { calls.add("resume"); }
        public void onPause(Activity activity) { calls.add("pause"); }
    }

    @Test
    public void startCollectsModuleHooksIntoRegistry() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // These checks rely on the registry already being filled by the time Robolectric has
        // started the application.
        assertTrue(registry.get(Logger2.class) instanceof app.core.app.core.PlaceholderStub);
        assertTrue(registry.get(app.ads.core.service.api.lifecycle.EventReporter.class)
                instanceof app.ads.base.AppContext2);
        assertEquals("app.core.bridge.SdkServiceImpl", registry.get(AppContext.class).getClass().getName());
        // the component holder reads the same registry; a type without entry stays null
        assertSame(registry.get(AppContext.class), AdLoader.adListener);
        assertNull(AdLoader.layoutType);
        assertNull(registry.get(ViewStyle.class));
    }

    @Test
    public void activityEventsReachRegisteredHooks() {
        Recorder recorder = new Recorder();
        // Implementations are stored under their type in a SparseArray keyed by an int. Index 0
        // holds the recorder here.
        SparseArray<Object> impl = new SparseArray<>();
        impl.put(0, recorder);
        HashMap<Class, SparseArray<Object>> entries = new HashMap<>();
        entries.put(AppContext.class, impl);
        // add takes a supplier of the type map. The later getAll check shows that the recorder
        // sits in the registry after this call.
        ServiceRegistry.INSTANCE.add(() -> entries);

        // setup runs create, start and resume, and pause adds the last call. No start entry
        // appears because Recorder has no start method.
        Robolectric.buildActivity(Activity.class).setup().pause();

        assertEquals(List.of("create", "resume", "pause"), recorder.calls);
        assertTrue(ServiceRegistry.INSTANCE.getAll(AppContext.class).contains(recorder));
    }
}
