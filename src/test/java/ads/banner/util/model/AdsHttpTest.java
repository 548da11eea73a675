/*
 * Robolectric tests for the banner module's HTTP, logging and image-loading helpers, run against a
 * local HttpServer that setUp starts on a free loopback port before each test. Its single handler
 * records every request as "METHOD path" in queries and chooses the reply by path prefix: /img
 * gets a 4x4 PNG, /missing gets 404 with "gone", and any other path echoes the request body after
 * "echo ". The tests call the synchronous, asynchronous and facade request APIs and the image
 * loader against that server. Asynchronous tests rely on waitFor to run the Robolectric main
 * looper until a callback has stored its result.
 */
package ads.banner.util.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import ads.banner.util.model.ads.AdLoader;
import ads.banner.util.model.ads.PlaceholderStub;
import ads.banner.util.model.host.ads.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class AdsHttpTest {

    private HttpServer server;
    private String base;
    /**
     * Request log filled by the server's handler threads and read by the facade test, so each add
     * is synchronized on the list itself.
     */
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            synchronized (queries) {
                queries.add(exchange.getRequestMethod() + " " + path);
            }
            byte[] body;
            int code = 200;
            if (path.startsWith("/img")) {
                Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                body = out.toByteArray();
            } else if (path.startsWith("/missing")) {
                code = 404;
                body = "gone".getBytes(StandardCharsets.UTF_8);
            } else {
                // A request with no body reads zero bytes, so a plain GET is answered with exactly
                // "echo ", which the sync test expects.
                body = ("echo " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8);
            }
            // Every branch produces a non-empty body, so the content length sent here is always a
            // positive fixed length.
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // The base URL is built from the port actually bound, because port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls for up to 250 rounds of about 20 ms (roughly 5 seconds), running queued main-looper
     * tasks each round. It does not fail on timeout, so the assertions after it report a missed
     * callback. The final idle runs any task posted just as the condition became true.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longLogMessagesAreSplitIntoPiecesOfAtMost3000Chars() {
        ShadowLog.clear();
        StringBuilder msg = new StringBuilder();
        // Builds 7000 characters cycling a to z, so the rejoined pieces prove both the content and
        // the order survive the split.
        for (int i = 0; i < 7000; i++) {
            msg.append((char) ('a' + i % 26));
        }
        ads.banner.util.model.host.logging.AdLoader.getInstance().log(Log.DEBUG, "AdsTag", msg.toString(), null);
        StringBuilder joined = new StringBuilder();
        int lines = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches with endsWith so the test still counts the pieces if the logger adds a
            // prefix to the tag.
            if (item.tag.endsWith("AdsTag")) {
                assertTrue(item.msg.length() <= 3000);
                joined.append(item.msg);
                lines++;
            }
        }
        // 7000 characters in pieces of at most 3000 needs exactly three lines, for example 3000,
        // 3000 and 1000.
        assertEquals(3, lines);
        assertEquals(msg.toString(), joined.toString());
    }

    @Test
    public void syncRequestsReturnCodeAndBodyAndFailuresKeepTheDefaultCode() {
        EventReporter ok = AdLoader.getInstance().get(base + "/ping");
        assertEquals(200, ok.getDefaultValue());
        assertEquals("echo ", ok.getAdInfo());

        EventReporter missing = AdLoader.getInstance().get(base + "/missing");
        assertEquals(404, missing.getDefaultValue());
        assertEquals("gone", missing.getAdInfo());

        // Nothing is expected to listen on loopback port 1, so the connection fails and the result
        // keeps the code 500.
        EventReporter down = AdLoader.getInstance().get("http://127.0.0.1:1/none");
        assertEquals(500, down.getDefaultValue());
    }

    @Test
    public void parametersAreAppendedOnceEach() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("first", "1");
        params.put("second", "2");
        String url = AdLoader.getInstance().appendParams("http://host/p", params);
        // A name found at the same first and last index occurs exactly once in the URL.
        assertEquals(url.indexOf("first"), url.lastIndexOf("first"));
        assertEquals(url.indexOf("second"), url.lastIndexOf("second"));
        assertTrue(url.indexOf("first") < url.indexOf("second"));
        // A null parameter map leaves the URL unchanged.
        assertEquals("http://host/p", AdLoader.getInstance().appendParams("http://host/p", null));
    }

    @Test
    public void asyncRequestDeliversResultToCallback() throws Exception {
        AtomicReference<EventReporter> result = new AtomicReference<>();
        AdLoader.getInstance().requestAsync(base + "/async", null, result::set, "tag");
        waitFor(() -> result.get() != null);
        assertEquals(200, result.get().getDefaultValue());

        AtomicReference<EventReporter> failed = new AtomicReference<>();
        AdLoader.getInstance().requestAsync("http://127.0.0.1:1/none", null, failed::set, "tag");
        waitFor(() -> failed.get() != null);
        // A failed asynchronous request reports -1, unlike the 500 the synchronous call keeps on
        // failure.
        assertEquals(-1, failed.get().getDefaultValue());
    }

    @Test
    public void facadeFetchesSyncAndDeliversAsyncResultOnMainThread() throws Exception {
        PlaceholderStub facade = new PlaceholderStub();
        // Passing a body ("slot-7") makes the facade send a POST, and the echo reply shows that
        // the body arrived intact.
        EventReporter sync = facade.fetch(base + "/ad", "slot-7");
        assertEquals(200, sync.getDefaultValue());
        assertEquals("echo slot-7", sync.getAdInfo());
        assertTrue(queries.contains("POST /ad"));

        // Without a body the facade sends a GET, which the recorded query "GET /plain" confirms.
        assertEquals(200, facade.fetch(base + "/plain").getDefaultValue());
        assertTrue(queries.contains("GET /plain"));

        AtomicReference<EventReporter> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        facade.load(base + "/ad", "slot-8", ad -> {
            thread.set(Thread.currentThread());
            result.set(ad);
        });
        waitFor(() -> result.get() != null);
        assertEquals("echo slot-8", result.get().getAdInfo());
        // The callback must run on the main looper's thread even though the request itself ran
        // elsewhere.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void imageLoaderDownloadsCachesAndReportsErrors() throws Exception {
        ads.banner.util.model.host.loader.PlaceholderStub loader = ads.banner.util.model.host.loader.PlaceholderStub.getInstance();
        // getInstance returns the same loader each time, so the cache checked below is shared.
        assertSame(loader, ads.banner.util.model.host.loader.PlaceholderStub.getInstance());

        AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        ads.banner.util.model.host.loader.PlaceholderStub.CacheItem2 callback = new ads.banner.util.model.host.loader.PlaceholderStub.CacheItem2() {
            @Override
            public void onSuccess(String url, Bitmap b) {
                bitmap.set(b);
            }

            @Override
            public void onError(String url, String reason) {
                error.set(reason);
            }
        };
        String url = base + "/img/a.png";
        loader.loadImage(RuntimeEnvironment.getApplication(), url, callback);
        waitFor(() -> bitmap.get() != null || error.get() != null);
        // The first argument is only the failure message, so if the bitmap is null the load
        // error's reason is printed.
        assertNotNull(error.get(), bitmap.get());
        assertEquals(4, bitmap.get().getWidth());
        // A successful download leaves the bitmap in the loader's cache under its URL.
        assertTrue(loader.hasBitmap(url));

        // Reuses the same callback; the failing URL on port 1 must end in onError.
        loader.loadImage(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/none.png", callback);
        waitFor(() -> error.get() != null);
        assertNotNull(error.get());
    }
}
