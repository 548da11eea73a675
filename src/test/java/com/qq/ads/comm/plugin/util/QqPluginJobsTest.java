/*
 * Exercises helper jobs of the ad plug-in under Robolectric. It covers turning ad JSON into AdInfo
 * models and target URLs, ad flags and per-type settings read from the plug-in's config
 * preferences, redirect following against a local HTTP server, crash-log saving and upload,
 * orientation and full-screen control, URL parameters, size clamping and bitmap decoding, rollout
 * handling, JSON and reflection helpers, and a group view node forwarding calls to its child. Keys
 * and expected strings are obtained through h and b. Reported events are checked by draining
 * EventManager, which setUp empties first so that each test sees only its own events.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.util.Base64;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.plugin.ad.AdConfig;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdInfo2;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.dl.i.h;
import com.qq.e.dl.i.k.a_2;
import com.qq.e.dl.i.k.d_2;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/** The qq plug-in's jobs that QqPluginUtilTest does not reach. */
@RunWith(RobolectricTestRunner.class)
public class QqPluginJobsTest {

    private Context context;

    /**
     * Gives the string that HexDecryptUtils returns for this number; tests use it for JSON keys,
     * preference names and expected values instead of writing them out.
     */
    private static String h(int key) {
        return HexDecryptUtils.decrypt(new byte[]{}, key);
    }

    private static String b(int key) {
        return Base64DecryptUtils.decrypt(new byte[]{}, key);
    }

    private SharedPreferences config() {
        return context.getSharedPreferences("gdt_sdk_config", 0);
    }

    /**
     * Returns the first event whose "id" equals id, or null. Callers read fields from the result
     * directly, so a missing event fails with a NullPointerException rather than an assertion
     * message.
     */
    private static JSONObject event(JSONArray events, int id) {
        for (int i = 0; i < events.length(); i++) {
            if (events.optJSONObject(i).optInt("id") == id) {
                return events.optJSONObject(i);
            }
        }
        return null;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Empties the event queue so that later drains see only what this test triggers.
        EventManager.drain();
    }

    @Test
    public void adJsonBecomesModelsAndTargetUrls() throws Exception {
        JSONObject own = new JSONObject().put(b(14), 38).put(b(155), new JSONObject()
                .put(h(117), context.getPackageName()).put(b(250), "Game")
                .put(b(39), new JSONObject().put(h(245), "1.2")));
        // The JSON carries no download count, yet the parsed model reports 100000.
        AdInfo info = AdDataParser.parseAdInfo(own);
        assertEquals("Game", info.appName);
        assertEquals(100000L, info.downloadCount);
        assertEquals("1.2", info.appDetail.versionName);
        // The package given is this app's own, and apkStatus comes out 1; for "other.pkg" further
        // down it is 0.
        assertEquals(1, info.apkStatus);

        JSONObject app = new JSONObject().put(h(24), 5).put(b(155), new JSONObject().put(b(23), "App")
                .put(h(236), "icon").put(h(202), new JSONObject().put(h(97), "other.pkg")));
        AdInfo appInfo = AdDataParser.parseAdInfo(app);
        assertEquals("other.pkg", appInfo.targetUrl);
        assertEquals("icon", appInfo.iconUrl);
        assertEquals(0, appInfo.apkStatus);

        // For type 38 the URL is read one object down under b(252); for type 5 it is read three
        // nested levels down.
        assertEquals("u1", AdDataParser.getTargetUrl(new JSONObject().put(b(14), 38)
                .put(b(252), new JSONObject().put(b(75), "u1"))));
        assertEquals("u2", AdDataParser.getTargetUrl(new JSONObject().put(h(24), 5).put(b(252), new JSONObject()
                .put(h(174), new JSONObject().put(b(222), new JSONObject().put(h(132), "u2"))))));

        AdInfo2 short2 = AdJsonUtils.parseAdInfo(new JSONObject().put(h(223), "n").put(b(8), "i")
                .put(h(24), 5).put(h(212), new JSONArray().put("a").put("b")));
        // A two-element array gives items.length 2. No label is supplied, so the label equals
        // b(131). Without the other fields, parseAdInfo returns null.
        assertEquals(2, short2.items.length);
        assertEquals(b(131), short2.label);
        assertNull(AdJsonUtils.parseAdInfo(new JSONObject().put(h(223), "n")));
    }

    @Test
    public void flagsAndAdTypesFollowTheConfig() throws Exception {
        // base is 188 | 1536 | 24576 = 26300. Reward video with true adds 2 and 64, giving 26366;
        // splash with false adds 2048, giving 28348.
        int base = 188 | 0x600 | 0x6000;
        assertEquals(base | 2 | 0x40, AdTypeUtil.buildAdFlags(new AdConfig("p1", AdType.REWARDVIDEOAD, true)));
        assertEquals(base | 0x800, AdTypeUtil.buildAdFlags(new AdConfig("p1", AdType.SPLASH, false)));

        // The writes come before the lookups. "p4" stored as 4 makes it type four. The JSON map
        // gives the unified banner on "p1" the value 30, while splash reads 50 instead.
        config().edit().putInt("p4", 4).putString(h(42), "{\"p1\":30}").putInt(h(83), 3)
                .putInt(b(15), 1).commit();
        assertTrue(AdTypeUtils.isTypeFour("p4"));
        assertEquals(b(27), AdTypeUtils.getTypeName("p4"));
        assertEquals(30, AdTypeConfigUtil.getAdTypeConfig(AdType.UNIFIED_BANNER, "p1"));
        assertEquals(50, AdTypeConfigUtil.getAdTypeConfig(AdType.SPLASH, "p1"));
        // Clearing the cached mode makes the next checks compute it again instead of reusing a
        // value left by an earlier test.
        CachedMode.cachedMode = null;
        assertTrue(CachedMode.isSecondOrThird());
        assertFalse(CachedMode.isSecondOrFirst());
        assertFalse(AdSwitchUtils.isSwitchOff());
    }

    @Test
    public void redirectsAreFollowedAndAnEndlessLoopEnds() throws Exception {
        // Port 0 lets the system pick a free port. /a answers 302 to /end, any other path except
        // /end answers 302 to /loop (so /loop redirects to itself without end), and /end answers
        // 204 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/end")) {
                String host = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
                exchange.getResponseHeaders().add(b(82), host + (path.equals("/a") ? "/end" : "/loop"));
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(204, -1);
            }
            exchange.close();
        });
        server.start();
        // Automatic following is switched off so that each 302 reaches
        // NetworkUtils.followRedirects, which must follow it itself; the old setting is restored
        // in finally.
        boolean follow = HttpURLConnection.getFollowRedirects();
        HttpURLConnection.setFollowRedirects(false);
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            HttpURLConnection end = NetworkUtils.followRedirects((HttpURLConnection) new URL(root + "/a").openConnection());
            assertEquals(204, end.getResponseCode());
            // A single hop, from /a to /end, is reported as event 100342 with v1 = 1.
            assertEquals(1, event(EventManager.drain(), 100342).getInt("v1"));
            try {
                NetworkUtils.followRedirects((HttpURLConnection) new URL(root + "/loop").openConnection());
                fail();
            } catch (IOException expected) {
                // The endless /loop chain ends in an IOException rather than hanging, and event
                // 100322 reports v1 = 3.
                assertEquals(3, event(EventManager.drain(), 100322).getInt("v1"));
            }
        } finally {
            HttpURLConnection.setFollowRedirects(follow);
            server.stop(0);
        }
    }

    @Test
    public void crashWithTheMarkerIsSavedThenUploadedAndDeleted() {
        // A counting handler is installed as the default first, so the test can see that
        // CrashHandler passes the crash on to the previous handler; the real default is restored
        // in finally.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final AtomicInteger passedOn = new AtomicInteger();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.incrementAndGet());
        try {
            CrashHandler.installCrashHandler();
            // The handler now installed is CrashHandler's. A throwable carrying the b(41) message
            // makes it write the crash-log file and call the counting handler exactly once.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException(b(41)));
            assertEquals(1, passedOn.get());
            assertTrue(CrashHandler.getCrashLogFile().exists());

            // Installing again finds the saved log, reports it as event 9120017 whose ext text
            // contains the b(41) message, and deletes the file.
            CrashHandler.installCrashHandler();
            assertFalse(CrashHandler.getCrashLogFile().exists());
            assertTrue(event(EventManager.drain(), 9120017).getJSONObject("ext").getString(b(39)).contains(b(41)));
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void orientationIsLockedRestoredAndToggled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrientationLocker locker = new OrientationLocker();
        // adjustOrientation locks the activity to portrait, and restoreOrientationSafely returns
        // it to unspecified, the value it had before.
        locker.adjustOrientation(activity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        locker.restoreOrientationSafely();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        // The setting named by b(60) is set to 1 before the helper is built, so the helper is
        // created with that value in place.
        Settings.System.putInt(context.getContentResolver(), b(60), 1);
        final StringBuilder calls = new StringBuilder();
        AutoRotateHelper helper = new AutoRotateHelper(activity);
        helper.setCallback(new AutoRotateHelper.OrientationCallback() {
            public void onPortrait() {
                calls.append('P');
            }

            public void onLandscape() {
                calls.append('L');
            }

            public void onReverseLandscape() {
                calls.append('R');
            }
        });
        // Toggling from the starting state requests landscape.
        helper.toggleOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Together with the toggle, these readings must produce exactly one landscape, one
        // reverse-landscape (by 90) and one portrait (by 0) callback, in that order, giving "LRP".
        helper.orientationListener.onOrientationChanged(270);
        helper.orientationListener.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        helper.orientationListener.onOrientationChanged(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("LRP", calls.toString());
    }

    @Test
    public void fullScreenIsEnteredAndRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flags are saved before entering full screen so applyFullScreenFlags can put them
        // back; 1024 is the window's full-screen flag.
        int flags = FullScreenUtil.getFullScreenFlags(activity);
        FullScreenUtil.enterFullScreen(activity);
        assertTrue((activity.getWindow().getAttributes().flags & 1024) != 0);
        // Of the two bits in 48, 32 is set and 16 is clear after entering full screen.
        assertEquals(32, FullScreenUtil.getFullScreenFlags(activity) & 48);
        FullScreenUtil.applyFullScreenFlags(activity, flags);
        assertEquals(0, activity.getWindow().getAttributes().flags & 1024);
    }

    @Test
    public void urlParamsAreAddedForVideoTypeOneAndTheLengthIsKept() throws Exception {
        // Type 1 with video_duration 30 and max_video_duration 15 gets two parameters after '?',
        // b(161)=h(156) and b(159)=p1, while type 2 leaves the URL unchanged.
        AdItem video = new AdItem("p1", AdType.SPLASH, new JSONObject().put("type", 1)
                .put("video_duration", 30).put("max_video_duration", 15), 0);
        String url = UrlParamUtil.appendAdParams("http://x/c", video);
        assertEquals("http://x/c?" + b(161) + "=" + h(156) + "&" + b(159) + "=p1", url);
        AdItem other = new AdItem("p1", AdType.SPLASH, new JSONObject().put("type", 2), 0);
        assertEquals("http://x/c", UrlParamUtil.appendAdParams("http://x/c", other));

        // A short value is appended under b(251). The 2000-character value leaves the URL
        // unchanged and reports event 100022.
        assertEquals("http://x/c?" + b(251) + "=s", TextJoiner.appendLimited("http://x/c", "s"));
        // A new char[2000] holds only '\0' characters; replacing them gives 2000 'a' characters.
        String tooLong = new String(new char[2000]).replace('\0', 'a');
        assertEquals("http://x/c", TextJoiner.appendLimited("http://x/c", tooLong));
        assertTrue(event(EventManager.drain(), 100022) != null);
    }

    @Test
    public void adSizesAreClampedAndImagesDecodeToTheirSize() throws Exception {
        int screenWidth = ScreenUtil.toDp(context, ScreenUtil.getScreenWidth(context));
        int screenHeight = ScreenUtil.toDp(context, ScreenUtil.getScreenHeight(context));
        // FULL_WIDTH and a height of 100000 are both clamped to the screen size in dp.
        Pair<Integer, Integer> size = AdSizeUtil.calculateAdSize(new ADSize(ADSize.FULL_WIDTH, 100000), context);
        assertEquals(Integer.valueOf(screenWidth), size.first);
        assertEquals(Integer.valueOf(screenHeight), size.second);

        // The 400x200 PNG is decoded from Base64 with targets 40 and 20 and comes out at exactly
        // 40x20, a tenth in each direction.
        byte[] png = BitmapUtil2.toPngBytes(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), true);
        Bitmap scaled = ImageUtils.decodeScaledBitmap(Base64.encodeToString(png, Base64.DEFAULT), 40, 20);
        assertEquals(40, scaled.getWidth());
        assertEquals(20, scaled.getHeight());

        File file = new File(context.getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        // For a 100x50 ImageView the same 400x200 file comes out at 100x50, a quarter in each
        // direction.
        Bitmap fitted = BitmapUtil2.decodeFileScaled(file, view);
        assertEquals(100, fitted.getWidth());
        assertEquals(50, fitted.getHeight());
    }

    @Test
    public void rolloutClearsAtZeroAndSavesTheDeviceIdAtAHundred() {
        // With no rollout value stored, applyRollout removes h(31) from the h(17) preferences;
        // after b(127) is set to 100, it saves the device id under h(216) in the h(195)
        // preferences.
        SharedPreferences cleared = context.getSharedPreferences(h(17), 0);
        cleared.edit().putString(h(31), "old").commit();
        SharedConfigManager.getInstance().applyRollout("key");
        assertFalse(cleared.contains(h(31)));

        config().edit().putInt(b(127), 100).commit();
        SharedConfigManager.getInstance().applyRollout("key");
        assertEquals(SdkInfoUtil.getDeviceId(), context.getSharedPreferences(h(195), 0).getString(h(216), null));
    }

    @Test
    public void badJsonGivesAnEmptyObjectAndReflectionReachesPrivateMembers() throws Exception {
        // "{bad" fails to parse, so the wrapper starts empty; the empty value for "e" is not kept,
        // which leaves {"k":"v"}.
        JsonWrapper wrapper = new JsonWrapper("{bad").putString("k", "v").putString("e", "");
        assertEquals("{\"k\":\"v\"}", wrapper.toString());

        AdItem item = new AdItem("p1", AdType.SPLASH, null, 0);
        // setFieldValue reaches the field experimentValue and returns true; a field name that
        // doesn't exist throws ReflectException whose message equals h(128).
        assertTrue(ReflectUtil.setFieldValue(AdItem.class, "experimentValue", item, false, 7));
        assertEquals(7, item.getExperimentValue());
        // isSdkAbove8 is reached through reflection and returns TRUE in this test environment.
        assertEquals(Boolean.TRUE, ReflectUtil.invokeMethod(new OrientationLocker(),
                ReflectUtil.getMethod(OrientationLocker.class, "isSdkAbove8", false), false, new Object[0]));
        try {
            ReflectUtil.setFieldValue(AdItem.class, "missing", item, false, 1);
            fail();
        } catch (ReflectUtil.ReflectException expected) {
            assertEquals(h(128), expected.getMessage());
        }
    }

    @Test
    public void groupNodePassesStateTextDataAndDrawingToItsChildren() {
        com.qq.e.dl.a_2 engine = new com.qq.e.dl.a_2(context);
        // The empty and overriding bodies make anonymous subclasses; the child's overrides append
        // a mark for every call it receives from the group.
        d_2<a_2> group = new d_2<a_2>(engine) {
        };
        final StringBuilder seen = new StringBuilder();
        h<a_2> child = new h<a_2>(engine) {
            @Override
            public void a(h.b state) {
                seen.append(state);
            }

            @Override
            public void a(String data) {
                seen.append(data);
            }

            @Override
            public void b(JSONObject data) {
                seen.append(data.length());
            }

            @Override
            public void b(Canvas canvas) {
                seen.append('D');
            }
        };
        child.n_4.a = 0xff00ff00;
        group.a(child);
        assertSame(child, group.f(0));
        assertEquals(1, group.s());
        // Each group call reaches the child: state h.b.c appends "c", the string "t", the empty
        // JSONObject its length 0, and the canvas 'D', giving "ct0D".
        group.a(h.b.c);
        group.a("t");
        group.b(new JSONObject());
        group.b(new Canvas());
        assertEquals("ct0D", seen.toString());
    }
}
