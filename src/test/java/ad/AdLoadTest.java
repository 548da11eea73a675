/*
 * Robolectric tests for ad loading. They cover a request failing with no server, a template ad
 * fetched over HTTP and shown in a web view, template render errors and close or click callbacks,
 * feed ads whose image is downloaded and cached, and popup config loading. Network tests start a
 * local HttpServer on a free port, point a static server URL at it, and poll with
 * AdTestServer.await while idling the main looper so posted callbacks run.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import ad.TallaRa.core.impl.base.request.EntryGroup;
import ad.TallaRa.core.impl.base.request.RequestDispatcher;
import ad.TallaRa.core.impl.base.request.fetch.AdLoader;
import ad.TallaRa.core.impl.base.request.model.AdRequest;
import ad.TallaRa.core.impl.base.util.error.AdError;
import ad.template.web.WebTemplateView;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    /**
     * Only tests that need HTTP set this; JUnit makes a new instance per test, so it is null in
     * the others, and tearDown checks for that before stopping.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Both URL fields are static and shared by the loaders, so clearing them keeps a later
        // test from reaching this test's stopped server.
        RequestDispatcher.serverUrl = null;
        ad.sdk.core.internal.module.loader.base.AppLifecycleImpl.serverUrl = null;
        if (server != null) {
            server.stop(0);
        }
    }

    static class Events implements TemplateAd.TemplateAdLoadListener, TemplateAd.TemplateAdInteractionListener,
            FeedAd.FeedLoadListener {
        /**
         * Records each callback as a string in arrival order, so tests can assert on order,
         * failure messages and render error codes.
         */
        final List<String> seen = new ArrayList<>();

        public void onAdLoaded() { seen.add("loaded"); }
        public void onAdLoadFailed(int code, String msg) { seen.add("failed:" + msg); }
        public void onAdShow() { seen.add("show"); }
        public void onAdClick() { seen.add("click"); }
        public void onAdDismissed() { seen.add("dismissed"); }
        public void onAdRenderFailed(int code, String msg) { seen.add("renderFailed:" + code); }
        public void onAdRequestSuccess() { seen.add("requested"); }
        public void onAdResourceCached() { seen.add("cached"); }
    }

    @Test
    public void requestGateReportsMissingServerToCallback() throws Exception {
        final List<String> errors = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.placementId = "p1";
        request.callback = new EntryGroup() {
            public void onAdsLoaded(List<BaseAdInfo> list) { errors.add("loaded"); }
            public void setListener(AdError error) { errors.add(error.getContent()); }
        };
        // This test sets no server URL and expects the callback's first entry to be the error
        // content "no ad server". The result arrives asynchronously, hence the await.
        AdLoader.getInstance().setListener(request);
        AdTestServer.await(() -> !errors.isEmpty());
        assertEquals("no ad server", errors.get(0));
    }

    @Test
    public void templateAdLoadsFromServerAndShowsInWebView() throws Exception {
        // Serves one ad with id 7 and inline HTML. The test checks the parsed id, then that
        // showing the ad adds a WebTemplateView to the container.
        server = AdTestServer.start("/ads", "{\"ads\":[{\"id\":7,\"h5Template\":\"<html>ad</html>\"}]}".getBytes("UTF-8"));
        RequestDispatcher.serverUrl = AdTestServer.url(server, "/ads");
        ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.DownloadState.template.PlaceholderStub templateAd =
                new ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.DownloadState.template.PlaceholderStub();
        Events events = new Events();
        templateAd.loadAd("p2", events);
        AdTestServer.await(() -> !events.seen.isEmpty());
        // Only the first event is checked; a load failure would show up here as "failed:" followed
        // by the message.
        assertEquals("loaded", events.seen.get(0));
        assertEquals(7, templateAd.adInfo.getId());

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The same Events object is passed, so "show" lands in the list after "loaded".
        templateAd.show(container, events);
        AdTestServer.await(() -> container.getChildCount() == 1);
        assertTrue(container.getChildAt(0) instanceof WebTemplateView);
        assertTrue(events.seen.contains("show"));
    }

    @Test
    public void templateAdWithoutHtmlFailsToRender() throws Exception {
        ad.internal.internal.internal.internal.template.view.AppContext2 renderer =
                new ad.internal.internal.internal.internal.template.view.AppContext2();
        Events events = new Events();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // A bare BaseAdInfo has no h5Template. The renderer is expected to report code 3008 and
        // add nothing to the container.
        renderer.show(new BaseAdInfo(), container, events);
        AdTestServer.await(() -> !events.seen.isEmpty());
        assertEquals("renderFailed:3008", events.seen.get(0));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void webTemplateCloseAndClickReachListener() throws Exception {
        ad.internal.internal.internal.internal.template.view.AppContext2 renderer =
                new ad.internal.internal.internal.internal.template.view.AppContext2();
        Events events = new Events();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Built from JSON so the ad has HTML to render; "show" must arrive before the close
        // listener is used.
        BaseAdInfo ad = BaseAdInfo.parse(new org.json.JSONObject("{\"id\":3,\"h5Template\":\"<p>x</p>\"}"));
        renderer.show(ad, container, events);
        AdTestServer.await(() -> events.seen.contains("show"));
        // createCloseListener is called twice: onClick must produce "click", and onClose must
        // produce "dismissed" and leave the container empty.
        renderer.createCloseListener().onClick("button");
        renderer.createCloseListener().onClose();
        AdTestServer.await(() -> container.getChildCount() == 0);
        assertTrue(events.seen.contains("click"));
        assertTrue(events.seen.contains("dismissed"));
    }

    @Test
    public void feedAdLoadsAndCachesItsImage() throws Exception {
        // The root context answers any path with three bytes, so /img.png resolves to that
        // payload. /feed is added afterwards, wins as the longer prefix, and returns JSON whose
        // imgUrl points back at the image.
        server = AdTestServer.start("/", new byte[]{1, 2, 3});
        String img = AdTestServer.url(server, "/img.png");
        server.createContext("/feed", exchange -> {
            byte[] body = ("{\"ads\":[{\"id\":9,\"imgUrl\":\"" + img + "\"}]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        RequestDispatcher.serverUrl = AdTestServer.url(server, "/feed");
        ad.TallaRa.TallaRa.TallaRa.TallaRa.listener.loader.PlaceholderStub feedAd =
                new ad.TallaRa.TallaRa.TallaRa.TallaRa.listener.loader.PlaceholderStub();
        Events events = new Events();
        feedAd.load("tag", events);
        // Waits for "cached", then checks that the request callback came first and that the cached
        // file holds exactly the 3 served bytes.
        AdTestServer.await(() -> events.seen.contains("cached"));
        assertEquals("requested", events.seen.get(0));
        assertNotNull(feedAd.defaultValue.getImgLocalPath());
        assertEquals(3, new File(feedAd.defaultValue.getImgLocalPath()).length());
    }

    @Test
    public void feedAdReportsFailedImageDownload() throws Exception {
        // The image URL targets port 1 on localhost, which the test relies on to refuse
        // connections, so the second recorded event must be a "failed:" entry.
        server = AdTestServer.start("/feed", "{\"ads\":[{\"id\":4,\"imgUrl\":\"http://127.0.0.1:1/none.png\"}]}".getBytes("UTF-8"));
        RequestDispatcher.serverUrl = AdTestServer.url(server, "/feed");
        ad.TallaRa.TallaRa.TallaRa.TallaRa.listener.loader.PlaceholderStub feedAd =
                new ad.TallaRa.TallaRa.TallaRa.TallaRa.listener.loader.PlaceholderStub();
        Events events = new Events();
        feedAd.load("tag", events);
        AdTestServer.await(() -> events.seen.size() >= 2);
        assertTrue(events.seen.get(1).startsWith("failed:"));
    }

    @Test
    public void popupConfigLoadsFromServer() throws Exception {
        // The root context answers every path with code 0 and a data title of "Hi". The result is
        // asserted straight after init returns, with no await.
        server = AdTestServer.start("/", "{\"code\":0,\"data\":{\"title\":\"Hi\"}}".getBytes("UTF-8"));
        ad.sdk.core.internal.module.loader.base.AppLifecycleImpl.serverUrl = AdTestServer.url(server, "/");
        ad.sdk.core.internal.module.loader.model.TallaRa request = new ad.sdk.core.internal.module.loader.model.TallaRa();
        request.client = "tag1";
        request.sdkVersion = "1";
        ad.sdk.core.internal.module.loader.base.AdData<ad.sdk.core.internal.module.loader.model.PopupConfig> data =
                new ad.sdk.core.internal.module.loader.AppContext2("popup").init(RuntimeEnvironment.getApplication(), request);
        assertTrue(data.getAdInfo().isValid());
        assertEquals("Hi", data.getAdInfo().getTitle());
    }

    @Test
    public void popupConfigWithoutServerIsEmpty() {
        // This test sets no popup server URL and expects init to return data that reports itself
        // empty.
        ad.sdk.core.internal.module.loader.base.AdData<ad.sdk.core.internal.module.loader.model.PopupConfig> data =
                new ad.sdk.core.internal.module.loader.AppContext2("popup").init(RuntimeEnvironment.getApplication(),
                        new ad.sdk.core.internal.module.loader.model.TallaRa());
        assertTrue(data.isEmpty());
    }

    static final class AdTestServer {

        static HttpServer start(final String path, final byte[] body) throws Exception {
            // Port 0 lets the system pick a free port. Every request on the path gets status 200
            // and the fixed body, and try-with-resources closes the response stream.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(path, exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        }

        static String url(HttpServer server, String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        interface Condition {
            boolean met();
        }

        /**
         * Polls every 20 ms for up to 10 seconds, idling the Robolectric main looper each round so
         * main-thread callbacks run.
         */
        static void await(Condition condition) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!condition.met() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // One more idle lets callbacks posted just before the deadline run; if the condition
            // still fails, the test fails with "timed out".
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", condition.met());
        }
    }
}
