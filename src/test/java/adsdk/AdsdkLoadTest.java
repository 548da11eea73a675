/*
 * Robolectric tests for the SDK's ad request queue, resource cache and its splash, reward,
 * interstitial and native ad loaders, run against a local HttpServer that answers on a cached
 * thread pool. The handler serves an 8x8 PNG for /img, blocks /slow on the gate latch and then
 * returns a refusal JSON, returns the current adJson for /api/ad, and returns 404 with no body for
 * anything else. setUp points the static ServerUrls.adUrl at this server, and tearDown opens the
 * gate and restores the default URL, because the next test shares that static. Listener callbacks
 * are captured by recorder proxies into events, and waitFor runs the main looper until an expected
 * event appears.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import adsdk.base.internal.core.ads.loader.AdLoader;
import adsdk.base.internal.core.ads.loader.model.AdRequest;
import adsdk.base.internal.core.ads.util.ServerUrls;
import adsdk.base.internal.core.ads.util.error.AdError;
import adsdk.core.base.common.internal.resource.cache.AdSlot;
import adsdk.core.base.common.internal.resource.cache.AdSlotManager;
import adsdk.lib.core.base.impl.reward.loader.RewardAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsdkLoadTest {

    private HttpServer server;
    private String base;
    /**
     * Volatile because server threads read it while a test thread replaces it mid-test.
     */
    private volatile String adJson;
    /**
     * A one-shot latch: until it is counted down, every /slow request blocks, and afterwards all
     * such requests return at once.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Without an executor the server handles exchanges on one dispatch thread, so a blocked
        // /slow request would hold up all the others.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            int code = 200;
            if (path.startsWith("/img")) {
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                body = out.toByteArray();
            } else if (path.startsWith("/slow")) {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                body = "{\"code\":300255,\"message\":\"no\"}".getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/api/ad")) {
                body = adJson.getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                body = new byte[0];
            }
            // An empty body is sent with length -1, which tells HttpServer there is no body; a
            // length of 0 would select chunked encoding.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        ServerUrls.adUrl = base + "/api/ad";
        // The nanoTime in the image path gives each test an image URL that no earlier test has
        // fetched.
        adJson = "{\"code\":0,\"adInfos\":[{\"id\":77,\"upId\":\"slot\",\"templateType\":\"\",\"assetImageUrl\":\""
                + base + "/img/" + System.nanoTime() + ".png\"}],\"config\":{}}";
    }

    @After
    public void tearDown() {
        // Opening the gate before stopping wakes any handler still waiting, so stop does not leave
        // it blocked for up to 10 seconds.
        gate.countDown();
        server.stop(0);
        ServerUrls.adUrl = "http://127.0.0.1:8080/api/ad";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 300 rounds of about 20 ms (roughly 6 seconds) and never fails itself, so
        // the assertions that follow report a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A listener of any interface that records "method" or "method:arg0" for each call. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Calls declared on Object are answered locally: equals compares identity, hashCode is 0
        // and toString is "rec", so the proxy can be stored or compared without recording
        // anything.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "rec";
            }
            // A call such as onAdLoadFailed(-4, ...) is recorded as "onAdLoadFailed:-4"; calls
            // without an Integer first argument record just the method name.
            events.add(method.getName() + (args != null && args.length > 0 && args[0] instanceof Integer ? ":" + args[0] : ""));
            return null;
        });
    }

    @Test
    public void requestQueueRunsAtMostTenAndMapsServerRefusalTo2002() throws Exception {
        // Every request in this test goes to /slow, so none can finish before the gate opens.
        ServerUrls.adUrl = base + "/slow";
        AdLoader queue = new AdLoader();
        List<Integer> codes = new CopyOnWriteArrayList<>();
        // Twelve requests against a limit of ten leave two of them waiting.
        for (int i = 0; i < 12; i++) {
            AdRequest request = new AdRequest();
            request.url = "slot" + i;
            request.type = "0";
            request.callback = new AdRequest.Callback() {
                @Override
                public void onLoaded(List<BaseAdInfo> ads) {
                    codes.add(0);
                }

                @Override
                public void onFailed(AdError error) {
                    codes.add(error.getCode());
                }
            };
            queue.enqueue(request);
        }
        // Checked straight after enqueueing while every server reply is still blocked, so ten are
        // running and two are still queued.
        assertEquals(10, queue.running.size());
        assertEquals(2, queue.waiting.size());
        // Opening the gate lets every request receive the refusal reply, and the queue then starts
        // the two waiting requests.
        gate.countDown();
        waitFor(() -> codes.size() == 12);
        assertEquals(12, codes.size());
        for (int code : codes) {
            // The server's refusal code 300255 reaches every callback as the error code 2002.
            assertEquals(2002, code);
        }
        assertEquals(0, queue.running.size());
    }

    @Test
    public void serverAdsAreParsedAndNetworkFailureIsReported() throws Exception {
        List<BaseAdInfo> ads = new CopyOnWriteArrayList<>();
        List<AdError> errors = new CopyOnWriteArrayList<>();
        AdRequest.Callback callback = new AdRequest.Callback() {
            @Override
            public void onLoaded(List<BaseAdInfo> list) {
                ads.addAll(list);
            }

            @Override
            public void onFailed(AdError error) {
                errors.add(error);
            }
        };
        AdRequest request = new AdRequest();
        request.url = "slot";
        request.type = "1";
        request.callback = callback;
        new AdLoader().enqueue(request);
        waitFor(() -> ads.size() == 1);
        assertEquals(77, ads.get(0).getId());
        assertEquals("slot", ads.get(0).getUpId());

        // Nothing is expected to listen on port 1, so the request fails at the network level,
        // which is reported as -1.
        ServerUrls.adUrl = "http://127.0.0.1:1/api/ad";
        new AdLoader().enqueue(request);
        waitFor(() -> errors.size() == 1);
        assertEquals(-1, errors.get(0).getCode());
    }

    @Test
    public void resourceCacheDownloadsAndTellsListenersLoadedOrFailed() throws Exception {
        AdSlotManager cache = AdSlotManager.getInstance();
        assertNotNull(cache);
        List<String> loaded = new CopyOnWriteArrayList<>();
        List<String> failed = new CopyOnWriteArrayList<>();
        AdSlot.AppContext2 listener = new AdSlot.AppContext2() {
            @Override
            public void onLoaded(String s) {
                loaded.add(s);
            }

            @Override
            public void onFailed(String s) {
                failed.add(s);
            }
        };
        cache.addListener(listener);
        String ok = base + "/img/cache.png";
        String missing = base + "/missing.png";
        // Nothing is cached yet, so no local path resolves.
        assertNull(cache.resolvePath(ok, false));
        cache.loadAd(ok, false);
        cache.loadAd(missing, false);
        waitFor(() -> loaded.size() + failed.size() >= 2);
        // Loading the missing URL again makes a new attempt instead of reusing the failure, so
        // onFailed fires a second time.
        cache.loadAd(missing, false);
        waitFor(() -> failed.size() >= 2);
        // The listener is removed because the cache is a shared singleton that would keep calling
        // it in later tests.
        cache.removeListener(listener);
        assertEquals(List.of(ok), loaded);
        assertEquals(List.of(missing, missing), failed);
        // The successful download is stored as a non-empty local file, and the failed URL gets no
        // path.
        File file = new File(cache.resolvePath(ok, false));
        assertTrue(file.length() > 0);
        assertNull(cache.resolvePath(missing, false));
    }

    @Test
    public void splashLoadsImageThenShowsItInTheContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new adsdk.internal.core.base.ad.splash.load.SplashAdManager().show(container, "slot", recorder(SplashAd.SplashAdListener.class));
        waitFor(() -> events.contains("onAdShow"));
        // The image loads before the ad is shown, so the events arrive in exactly this order.
        assertEquals(List.of("onAdLoaded", "onAdShow"), events);
        assertTrue(container.getChildAt(0) instanceof ImageView);

        // A reply with no ads makes the splash fail with code -4 and never show.
        adJson = "{\"code\":0,\"adInfos\":[]}";
        events.clear();
        new adsdk.internal.core.base.ad.splash.load.SplashAdManager().show(container, "slot", recorder(SplashAd.SplashAdListener.class));
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("onAdLoadFailed:-4"), events);
    }

    @Test
    public void rewardVideoLoadsCachesAndOpensItsScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adsdk.lib.core.base.impl.reward.loader.AdLoader reward = new adsdk.lib.core.base.impl.reward.loader.AdLoader();
        reward.loadAd("slot", recorder(RewardVideoAd.RewardVideoLoadListener.class));
        waitFor(() -> events.contains("onAdLoadSuccess"));
        // The request succeeds first and the load succeeds once the image is cached, which sets
        // imgLocalPath.
        assertEquals(List.of("onAdRequestSuccess", "onAdLoadSuccess"), events);
        assertNotNull(reward.adInfo.getImgLocalPath());

        RewardVideoAd.RewardVideoInteractionListener listener = recorder(RewardVideoAd.RewardVideoInteractionListener.class);
        reward.showAd(activity, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), started.getComponent().getClassName());
        // Showing registers the listener under the ad's id 77 from adJson, and release removes it
        // again.
        assertSame(listener, RewardAdManager.getInstance().getListener(77));
        reward.release();
        assertNull(RewardAdManager.getInstance().getListener(77));
    }

    @Test
    public void eachRewardLoadEndsOnceAndFailsWhenItsImageCannotBeFetched() throws Exception {
        new adsdk.lib.core.base.impl.reward.loader.AdLoader().loadAd("slot", recorder(RewardVideoAd.RewardVideoLoadListener.class));
        waitFor(() -> events.contains("onAdLoadSuccess"));
        // Rewriting the image path to /none/ makes the server answer 404, so the second load fails
        // with 3000 after its request succeeds.
        adJson = adJson.replace("/img/", "/none/");
        new adsdk.lib.core.base.impl.reward.loader.AdLoader().loadAd("slot", recorder(RewardVideoAd.RewardVideoLoadListener.class));
        waitFor(() -> events.size() >= 4);
        // Each load contributes exactly one terminal event, so four events in this order prove
        // neither load ended twice.
        assertEquals(List.of("onAdRequestSuccess", "onAdLoadSuccess", "onAdRequestSuccess", "onAdLoadFailed:3000"), events);
    }

    @Test
    public void interstitialLoadsThenShowEndsInTheScreensRenderFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adsdk.core.base.internal.module.interstitial.holder.TallaRa interstitial = new adsdk.core.base.internal.module.interstitial.holder.TallaRa();
        interstitial.load("slot", recorder(InterstitialAd.InterstitialAdLoadListener.class));
        waitFor(() -> events.contains("onAdLoadSuccess"));
        assertEquals(List.of("onAdRequestSuccess", "onAdLoadSuccess"), events);
        events.clear();
        interstitial.show(activity, recorder(InterstitialAd.InterstitialAdInteractionListener.class));
        // The render failure is reported synchronously during show, so it is asserted without
        // waiting.
        assertEquals(List.of("onRenderFail:3001"), events);
    }

    @Test
    public void nativeAdLoadsAndItsBoundViewReportsClicks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.nativead.loader.AdLoader nativeAd = new adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.nativead.loader.AdLoader();
        nativeAd.load("slot", recorder(NativeAd.NativeAdLoadListener.class));
        waitFor(() -> events.contains("onAdLoadSuccess"));
        // The native loader reports only a load success, with no separate request-success event.
        assertEquals(List.of("onAdLoadSuccess"), events);
        events.clear();
        FrameLayout view = new FrameLayout(activity);
        nativeAd.registerView(view, recorder(NativeAd.NativeAdInteractionListener.class));
        // A click on the registered view is reported to the interaction listener as onAdClick.
        view.performClick();
        assertEquals(List.of("onAdClick"), events);
    }

    @Test
    public void nativeAdBoundTwiceReportsOneShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.nativead.loader.AdLoader nativeAd = new adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.nativead.loader.AdLoader();
        NativeAd.NativeAdInteractionListener listener = recorder(NativeAd.NativeAdInteractionListener.class);
        nativeAd.registerView(view, listener);
        // The same view and listener are registered twice.
        nativeAd.registerView(view, listener);
        // Advancing the main looper clock by one second runs any delayed visibility checks, and
        // the second registration must not add a second onAdShow.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(List.of("onAdShow"), events);
    }
}
