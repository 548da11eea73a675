/*
 * Tests the analytics setup that runs at app start, and the per-session counters that StatsFacade
 * keeps in PrefsStore. Only event names passed to setKeys are counted and handed to the listener.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.analytics.core.StatsFacade;
import app.analytics.core.store.session.AdsController;
import app.analytics.core.store.session.ContextBinder;
import app.analytics.sdk.common.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AppRestAnalyticsTest {

    @Test
    public void appStartRunsAnalyticsStartGate() {
        // Nothing is set up in this test. These checks hold only because Robolectric creates the
        // application, and runs its start-up gate, before the test runs.
        assertTrue(UMConfigure.initialized);
        assertNotNull(ContextBinder.getInstance().context);
        assertTrue(AdsController.getAdsLoader().loaded);
    }

    @Test
    public void sessionCountersCountTheTrackedEventOnly() {
        final ArrayList<String> heard = new ArrayList<>();
        StatsFacade stats = StatsFacade.getInstance();
        stats.setKeys(new ArrayList<>(Arrays.asList("b46_0")));
        stats.setListener((event, params) -> heard.add(event));
        HashMap<String, String> params = new HashMap<>();
        params.put("b68_0", "s1");
        params.put("b27_0", "s1");
        params.put("b103_0", "level");
        stats.record("b46_0", params);
        stats.record("b46_0", params);
        stats.record("other", params);
        params.put("b103_0", "h77_0");
        stats.record("b46_0", params);
        // All three "b46_0" records count under this key, which is the prefix followed by the "s1"
        // parameter value. The "other" record is not counted because it is not a tracked key.
        assertEquals(3, PrefsStore.getInt("b169_0s1", 0));
        // Only the two records made while "b103_0" was "level" count here. The third, sent with
        // "h77_0", does not.
        assertEquals(2, PrefsStore.getInt("h40_0s1", 0));
        assertEquals(3, heard.size());
    }
}
