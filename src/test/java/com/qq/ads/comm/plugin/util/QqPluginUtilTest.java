/*
 * Tests further plug-in utilities under Robolectric: the context held by GlobalContext, parsing ad
 * responses into ads or error codes, dropping ads by installed app or by hour window, expiry
 * times, a config check, an asynchronous GET against a local server, a token-bucket limiter, cache
 * trimming, finding an activity in a view tree, foreground and activity tracking, and install-time
 * and show-code reports. Keys and expected values come from h and b, and events are read by
 * draining EventManager, which setUp empties.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdRequestConfig;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;
import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class QqPluginUtilTest {

    private Context context;

    private static String h(int key) {
        return HexDecryptUtils.decrypt(new byte[]{}, key);
    }

    private static String b(int key) {
        return Base64DecryptUtils.decrypt(new byte[]{}, key);
    }

    /**
     * True when any event in the drained array has this id; only presence is checked, not the
     * fields.
     */
    private static boolean hasEvent(JSONArray events, int id) {
        for (int i = 0; i < events.length(); i++) {
            if (events.optJSONObject(i).optInt("id") == id) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        EventManager.drain();
    }

    @Test
    public void appStartSetsThePluginContext() {
        // The test does no setup, so the plug-in context must already be the Application that
        // Robolectric created when the app started.
        assertSame(context, GlobalContext.getInstance().getContext());
    }

    @Test
    public void parseAdResponseGivesAdsOrTheErrorCodes() throws Exception {
        // Code 0 at both levels with one ad under "p1" gives that one-element array and 2000 as
        // the first code.
        JSONObject pos = new JSONObject().put("p1", new JSONObject().put(b(198), 0)
                .put(b(65), new JSONArray().put(new JSONObject())));
        JSONObject ok = new JSONObject().put(b(69), 0).put(b(62), pos);
        Pair<JSONArray, Pair<Integer, Integer>> result = AdPluginUtils.parseAdResponse(ok, "p1", new EventCallback(), false);
        assertEquals(1, result.first.length());
        assertEquals(Integer.valueOf(2000), result.second.first);

        // Asking for "p2", which the response lacks, gives null ads and 2003. A top-level code of
        // 7 gives 2001 and reports event 100112.
        Pair<JSONArray, Pair<Integer, Integer>> noPos = AdPluginUtils.parseAdResponse(ok, "p2", new EventCallback(), false);
        assertEquals(null, noPos.first);
        assertEquals(Integer.valueOf(2003), noPos.second.second);
        Pair<JSONArray, Pair<Integer, Integer>> failed = AdPluginUtils.parseAdResponse(
                new JSONObject().put(b(69), 7), "p1", null, false);
        assertEquals(Integer.valueOf(2001), failed.second.second);
        assertTrue(hasEvent(EventManager.drain(), 100112));
    }

    @Test
    public void filterAdsDropsAnAdWhoseAppIsInstalledAndToBeOpened() throws Exception {
        // The first ad names this app's own package and has b(49) set to 1. filterAds drops it,
        // sets its slot in opened (one slot per input ad) and keeps only the plain ad, reporting
        // event 100202.
        JSONObject open = new JSONObject().put(h(20), 1000).put(b(49), 1)
                .put(b(114), new JSONObject().put(h(245), context.getPackageName()));
        JSONObject plain = new JSONObject().put("n", 2);
        boolean[] opened = new boolean[2];
        List<JSONObject> kept = AdPluginUtils.filterAds(new JSONArray().put(open).put(plain),
                new AdRequestConfig("p1", AdType.NATIVEUNIFIEDAD), "r", opened);
        assertEquals(1, kept.size());
        assertSame(plain, kept.get(0));
        assertTrue(opened[0]);
        assertFalse(opened[1]);
        assertTrue(hasEvent(EventManager.drain(), 100202));
    }

    @Test
    public void timeWindowFilterKeepsAdsInsideTheHoursOnly() throws Exception {
        // With h(132) set to 1 in the config, the hour window is applied. For example, at hour 15
        // the outside window is 0 to 14, and at hour 9 it is 10 to 23, so it never contains the
        // current hour, while 0 to 23 always does.
        context.getSharedPreferences("gdt_sdk_config", 0).edit().putInt(h(132), 1).commit();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        JSONObject inside = new JSONObject().put("min_hour", 0).put("max_hour", 23).put("target_url", "u");
        JSONObject outside = hour >= 12
                ? new JSONObject().put("min_hour", 0).put("max_hour", hour - 1).put("target_url", "u")
                : new JSONObject().put("min_hour", hour + 1).put("max_hour", 23).put("target_url", "u");
        assertTrue(AdFilters.passesAllFilters(new AdItem("p1", AdType.SPLASH, new JSONObject().put("settings", inside), 0)));
        assertFalse(AdFilters.passesAllFilters(new AdItem("p1", AdType.SPLASH, new JSONObject().put("settings", outside), 0)));
    }

    @Test
    public void expireTimeUsesTheAdsMinutesElseTheDefault() throws Exception {
        long loaded = SystemClock.elapsedRealtime();
        AdItem own = new AdItem("p1", AdType.SPLASH, new JSONObject().put("expire_minutes", 10), loaded);
        // Ten minutes gives the load time plus 600000 ms. Without expire_minutes the default is
        // 1560 minutes, which is 93600000 ms.
        assertEquals(loaded + 10 * 60000L, AdPluginUtils.getExpireTime(own));
        AdItem plain = new AdItem("p1", AdType.SPLASH, new JSONObject(), loaded);
        assertEquals(loaded + 1560 * 60000L, AdPluginUtils.getExpireTime(plain));
    }

    @Test
    public void validConfigWithoutExtrasFollowsTheConfigValue() throws Exception {
        // An ad with empty extras counts as valid until h(121) is set to 0 in the config.
        assertTrue(ConfigUtil.hasValidConfig(new AdItem("p1", AdType.SPLASH, new JSONObject(), 0)));
        context.getSharedPreferences("gdt_sdk_config", 0).edit().putInt(h(121), 0).commit();
        assertFalse(ConfigUtil.hasValidConfig(new AdItem("p1", AdType.SPLASH, new JSONObject(), 0)));
    }

    @Test
    public void getRequestReachesTheServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            final CountDownLatch done = new CountDownLatch(1);
            final AtomicInteger status = new AtomicInteger();
            // The request runs asynchronously, so a latch waits up to 10 seconds. onException also
            // releases the latch so that a failure ends the wait, but status then stays 0 and the
            // check below fails.
            NetworkRequestUtil.sendGetRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/r", true,
                    new RequestCallback() {
                        @Override
                        public void onResponse(Request request, Response response) {
                            status.set(response.getStatusCode());
                            done.countDown();
                        }

                        @Override
                        public void onException(Exception exception) {
                            done.countDown();
                        }
                    });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(204, status.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tokenBucketRefillsUnderFrequentCalls() {
        // With 60 as the argument, the loop's 61 calls (i from 0 to 60) all pass and the next one
        // is limited. Half a second later it is still limited; after a full second a call passes
        // again.
        TokenBucket bucket = new TokenBucket(60);
        for (int i = 0; i <= 60; i++) {
            assertFalse(bucket.isRateLimited());
        }
        assertTrue(bucket.isRateLimited());
        SystemClock.sleep(500);
        assertTrue(bucket.isRateLimited());
        SystemClock.sleep(500);
        assertFalse(bucket.isRateLimited());
    }

    @Test
    public void trimFreesOnlyWhatIsLeftFromTheNextFolder() throws Exception {
        File d1 = new File(context.getCacheDir(), "t1");
        File d2 = new File(context.getCacheDir(), "t2");
        // Three 100-byte files make 300 bytes against a limit of 150. Deleting d1's file leaves
        // 200, still too much, so one file from d2 goes and 100 remain; d2 keeping one file shows
        // the trimming stops there.
        File[] files = {new File(d1, "a"), new File(d2, "b"), new File(d2, "c")};
        for (File f : files) {
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[100]);
            }
            // All files get the same modification time.
            f.setLastModified(1000L);
        }
        new CacheCleaner().trimFiles(Arrays.asList(d1, d2), 150);
        assertEquals(1, d2.listFiles().length);
    }

    @Test
    public void activityIsFoundPastAnEmptyChildGroup() {
        // The first child's context is the application, not an activity, so the search has to go
        // past that empty group to the View built with the activity.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        FrameLayout root = new FrameLayout(context);
        root.addView(new FrameLayout(context));
        root.addView(new View(activity));
        assertSame(activity, ActivityUtil.getActivityFromGroup(root));
    }

    @Test
    public void monitorsStartedByTheAppFollowTheActivities() {
        final AtomicInteger foreground = new AtomicInteger();
        final AtomicInteger background = new AtomicInteger();
        // The activity id is reset to 0 first. The callback stays registered on foreground (false)
        // and asks to be removed on background (true), and each counter should reach exactly 1.
        ForegroundMonitor.getInstance().currentActivityId = 0;
        ForegroundMonitor.getInstance().addCallback(new ForegroundMonitor.ForegroundCallback() {
            @Override
            public boolean shouldRemoveOnBackground() {
                background.incrementAndGet();
                return true;
            }

            @Override
            public boolean shouldRemoveOnForeground() {
                foreground.incrementAndGet();
                return false;
            }
        });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, foreground.get());
        // The tracker groups entries by task id and, within a task, by the activity's hash code.
        assertTrue(ActivityStateTracker.getInstance().taskActivityStates.get(activity.getTaskId())
                .containsKey(activity.hashCode()));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, background.get());
    }

    @Test
    public void pendingInstallTimesAreReported() throws Exception {
        context.getSharedPreferences("gdt_sdk_config", 0).edit()
                .putString(b(153), new JSONObject().put("k", context.getPackageName()).toString()).commit();
        InstallTimeReporter.loadInstallTimes(context);
        JSONArray events = new JSONArray();
        // The report arrives off the test thread, so the queue is polled up to 250 times at 20 ms
        // intervals (about 5 seconds) until something arrives.
        for (int i = 0; i < 250 && events.length() == 0; i++) {
            Thread.sleep(20);
            events = EventManager.drain();
        }
        assertTrue(hasEvent(events, 1006));
    }

    @Test
    public void showCodeIsReportedAsAnEvent() throws Exception {
        // getJSONObject(0) relies on setUp having drained the queue: show code 5 must be the first
        // event, with id 1401001, v2 equal to 5 and pid "p1".
        ReportUtil2.reportShowCode(new EventCallback().setPosId("p1"), 5);
        JSONObject event = EventManager.drain().getJSONObject(0);
        assertEquals(1401001, event.getInt("id"));
        assertEquals(5, event.getInt("v2"));
        assertEquals("p1", event.getString("pid"));
    }
}
