/*
 * Robolectric tests of the ad event tracker and disk cache. A VIEW event must be recorded with its
 * monitor URL and pass-back value, and click URLs without macros must pass through unchanged with
 * the empty entry dropped. Cache entries must be readable only once committed.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import ad.TallaRa.sdk.core.common.cache.disk.AdInfo;
import ad.TallaRa.sdk.internal.core.tracker.PlaceholderStub;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingTest {

    @Test
    public void viewEventIsTrackedWithItsMonitorUrls() throws Exception {
        BaseAdInfo ad = BaseAdInfo.parse(new JSONObject(
                "{\"id\":1,\"adPassBack\":\"pb\",\"viewMonitorUrls\":[\"http://127.0.0.1/v\"]}"));
        PlaceholderStub<BaseAdInfo> tracker = new PlaceholderStub<>(RuntimeEnvironment.getApplication(), "trackerA");
        tracker.reportEvent(AdEvent.VIEW, ad);
        // Reporting is asynchronous, so the loop polls the tracker up to 200 times at 20 ms, about
        // four seconds, before asserting.
        List<Action> tracked = null;
        for (int i = 0; i < 200; i++) {
            // The same name was given to the PlaceholderStub, which ties the recorded actions to
            // this tracker.
            tracked = Analytics.getInstance(null).getTracker("trackerA").getTracked();
            if (!tracked.isEmpty()) break;
            Thread.sleep(20);
        }
        assertEquals(1, tracked.size());
        AdAction action = (AdAction) tracked.get(0);
        assertEquals("VIEW", action.getEvent());
        assertEquals("http://127.0.0.1/v", action.getMonitors().get(0));
        // The adPassBack value "pb" must appear among the action's params.
        assertTrue(action.getParams().containsValue("pb"));
    }

    @Test
    public void clickUrlsWithoutMacrosStayAsTheyAre() {
        PlaceholderStub<BaseAdInfo> tracker = new PlaceholderStub<>(RuntimeEnvironment.getApplication(), "trackerB");
        // Of the two input URLs, only one comes back: the plain URL, unchanged.
        List<String> urls = tracker.encodeUrls(new ad.TallaRa.sdk.internal.core.tracker.EventReporter(),
                java.util.Arrays.asList("http://127.0.0.1/c?x=1", ""));
        assertEquals(1, urls.size());
        assertEquals("http://127.0.0.1/c?x=1", urls.get(0));
    }

    @Test
    public void diskCacheCommitsAndAbortsEntries() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "adcache-test");
        // A 1 MB cache in a folder under the cache dir. open returns a path to write to, and
        // finish commits the entry on true and discards it on false.
        AdInfo cache = AdInfo.create(dir.getAbsolutePath(), 1024 * 1024);
        String path = cache.open("http://127.0.0.1/a.png");
        assertNotNull(path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{1, 2});
        }
        assertTrue(cache.finish("http://127.0.0.1/a.png", true));
        // After the commit, read returns a file holding the 2 written bytes.
        assertEquals(2, new File(cache.read("http://127.0.0.1/a.png")).length());

        String other = cache.open("http://127.0.0.1/b.png");
        try (FileOutputStream out = new FileOutputStream(other)) {
            out.write(new byte[]{3});
        }
        // Aborted with false, so read returns null even though a byte was written.
        cache.finish("http://127.0.0.1/b.png", false);
        assertNull(cache.read("http://127.0.0.1/b.png"));
    }
}
