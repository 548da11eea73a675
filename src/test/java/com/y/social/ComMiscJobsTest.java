/*
 * Robolectric tests for a set of unrelated components: a social-agent manager, a service-registry
 * index, two countdown views, analytics trackers, an ad request task, a video cache, an HTTP
 * request builder, a GIF view and a game bridge. Most tests call one component directly and check
 * its callbacks, its layout measurements or the log lines captured by ShadowLog. Timed behaviour
 * is driven by advancing the paused main looper with idleFor. The game-bridge tests install static
 * handlers and set them back to null afterwards, so later tests don't see them.
 */
package com.y.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Movie;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.branefen.GameSdkBridge;
import com.bykv.vk.openvk.component.video.cache.VideoCacheManager;
import com.jalravia.TrackerAdapter;
import com.landeza.GifView;
import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.jd.ad.sdk.request.AdRequest;
import com.jd.ad.sdk.request.AdResponse;
import com.jd.ad.sdk.request.RequestTask;
import com.widget.CountDownCircleView;
import com.z.le.SocialAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import app.analytics.sdk.impl.store.PrefsStore;
import app.core.bridge.SdkConfig;
import app.core.event.dispatch.registry.ServiceRegistry;
import app.core.event.dispatch.registry.ads.ConstantsHolder;

@RunWith(RobolectricTestRunner.class)
public class ComMiscJobsTest {

    /**
     * The agent reports type 2, and its login config carries a single parameter, uid=42, which the
     * manager is expected to return as a plain map.
     */
    public static class TestAgent extends SocialAgent {
        @Override
        public int getAgentType() {
            return 2;
        }

        @Override
        public SdkConfig getLoginResult() {
            SdkConfig config = new SdkConfig(2, "login");
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", "42");
            config.setParams(params);
            return config;
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void socialAgentAnswersItsLoginResult() {
        SocialAgentManager manager = SocialAgentManager.getInstance();
        manager.init();
        // The agent is added straight to the manager's list through the static accessor, so no
        // real platform agent is needed.
        SocialAgentManager.getAgents(manager).add(new TestAgent());
        HashMap<String, String> result = manager.getLoginResult(2);
        assertEquals("42", result.get("uid"));
        // Type 3 has no registered agent, so the manager must answer null rather than fail.
        assertNull(manager.getLoginResult(3));
        assertNull(manager.getUserInfo(2));
    }

    @Test
    public void miniPageOpensFromTheAppContext() {
        // Type 3 with a page and a fallback is expected to start an activity whose data ends with
        // the fallback value.
        SocialAgentManager.getInstance().launchPage(3, "page", "fallback");
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getDataString().endsWith("fallback"));
        // The call goes through the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from outside an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void analyticsIndexIsJoinedToTheServiceRegistry() {
        // Each assertion pins the concrete type that registry lookup or static field holds once
        // the analytics index has been joined in.
        assertTrue(ServiceRegistry.INSTANCE.get(ConstantsHolder.class) instanceof app.analytics.sdk.AdLoader);
        assertTrue(app.core.event.dispatch.registry.AdLoader.templateType instanceof app.core.context.AppContext2);
        assertTrue(app.core.event.dispatch.registry.AdLoader.rootView instanceof sdk.core.impl.game.GameManager);
        assertTrue(app.core.event.dispatch.registry.AdLoader.loaderSelf instanceof sdk.core.module.core.ServiceImpl);
    }

    @Test
    public void countDownRunsItsWholeLengthThenFinishes() {
        final StringBuilder events = new StringBuilder();
        CountDownCircleView view = new CountDownCircleView(RuntimeEnvironment.getApplication());
        view.setCountDownTimerListener(new CountDownCircleView.CountDownListener() {
            @Override
            public void onStart() {
                events.append("start;");
            }

            @Override
            public void onFinish2() {
                events.append("finish;");
            }
        });
        view.setTimeLength(15000L);
        view.startCountDown(15000L);
        // Advancing 14 s of a 15 s countdown must fire only onStart. The next 1.1 s crosses the 15
        // s mark, so onFinish2 fires once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000));
        assertEquals("start;", events.toString());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("start;finish;", events.toString());
    }

    @Test
    public void countDownWithoutAFixedSizeIsSizedToItsText() {
        CountDownCircleView view = new CountDownCircleView(RuntimeEnvironment.getApplication());
        // With UNSPECIFIED in both directions, the view picks its own size. The assertions expect
        // a square that is wider than zero even before any end text is set.
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(any, any);
        int empty = view.getMeasuredWidth();
        assertTrue(empty > 0);
        assertEquals(empty, view.getMeasuredHeight());
        view.layout(0, 0, empty, empty);
        assertFalse(view.isLayoutRequested());
        // Setting the end text must request a new layout, and the longer text must make the next
        // measurement wider than the empty one.
        view.setEndText("Time is up, the reward is yours: tap the close button to go back to the game");
        assertTrue(view.isLayoutRequested());
        view.measure(any, any);
        assertTrue(view.getMeasuredWidth() > empty);
    }

    @Test
    public void trackerStartMarksTheFirstLaunch() {
        new com.xw.analytics.EventTracker().init(RuntimeEnvironment.getApplication());
        // Initialising the tracker is expected to store 1 under a key produced by the decrypt
        // helper, marking the first launch.
        assertEquals(1, PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 135), 0));
    }

    @Test
    public void gameEventIsFannedOutToTheAnalyticsService() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stage", 4);
        com.evtelin.EventTracker.trackEvent("stage_clear", params);
        boolean sent = false;
        // Any captured line under the analytics tag that starts with the event name and shows the
        // parameter as key=value passes. The |= keeps the result true once a match is found.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            sent |= item.msg.startsWith("stage_clear") && item.msg.contains("stage=4");
        }
        assertTrue(sent);
    }

    @Test
    public void adapterEventReachesTheAnalyticsService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        new TrackerAdapter().reportWithMap(RuntimeEnvironment.getApplication(), "level_up", params);
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            sent |= item.msg.startsWith("level_up") && item.msg.contains("level=3");
        }
        assertTrue(sent);
    }

    @Test
    public void requestWithoutFillEndsInItsErrorPath() {
        final StringBuilder answer = new StringBuilder();
        // run() is called on the test thread, so the callback has fired by the time the assertion
        // runs. With no ad fill, the error path is expected to report code 20003.
        RequestTask task = new RequestTask(new AdRequest("slot1"));
        task.setCallback(new RequestTask.Callback() {
            @Override
            public void onSuccess(AdResponse response) {
                answer.append("success");
            }

            @Override
            public void onError(int errorCode, String error) {
                answer.append(errorCode);
            }
        });
        task.run();
        assertEquals("20003", answer.toString());
    }

    @Test
    public void videoCacheKeepsItsNewestFilesWhenFull() throws Exception {
        VideoCacheManager cache = new VideoCacheManager();
        cache.setRootDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), "video").getPath());
        File dir = new File(cache.getPrimaryDir());
        for (int i = 0; i < 12; i++) {
            File f = new File(dir, "v" + i);
            f.createNewFile();
            // File i gets the modification time 1,000,000 × (i + 1) ms, so v0 is the oldest and
            // v11 the newest.
            f.setLastModified(1000000L * (i + 1));
        }
        // Trimming 12 files down to 8 must remove the four oldest (v0 to v3) and keep v4 to v11.
        cache.trimOldFiles();
        assertEquals(8, dir.listFiles().length);
        assertTrue(new File(dir, "v11").exists());
        assertTrue(!new File(dir, "v0").exists());
    }

    @Test
    public void requestUrlWithoutPathKeepsItsHost() {
        // With a query but no slash, the host must stop before the '?' and the path must be empty.
        HttpRequest request = HttpRequest.create("http://127.0.0.1?a=1");
        assertEquals("127.0.0.1", request.host);
        assertEquals("", request.path);
    }

    @Test
    public void requestParamsFollowTheUrlsOwnQuery() {
        HttpRequest request = HttpRequest.create("http://127.0.0.1/p?a=1");
        request.addQueryParam("b", "2");
        // The added parameter follows the URL's own query after an '&'.
        assertEquals("http://127.0.0.1/p?a=1&b=2", request.toString());
        request.setUrl("http://127.0.0.1/p?");
        // When the URL ends in a bare '?', the parameter is placed straight after it, with no '&'.
        assertEquals("http://127.0.0.1/p?b=2", request.toString());
    }

    @Test
    public void skipButtonShowsTheSecondsLeftThenFinishes() {
        final StringBuilder events = new StringBuilder();
        JadRectangleSkipView skip = new JadRectangleSkipView(RuntimeEnvironment.getApplication());
        skip.configure(2, new JadRectangleSkipView.SkipListener() {
            @Override
            public void onClick(View v) {
            }

            @Override
            public void onFinish(View v) {
                events.append("finish");
            }
        });
        // Attaching the view to a resumed activity window gives its countdown posts a running main
        // looper.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(skip);
        skip.startCountdown();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", skip.countView.getText().toString());
        // After 3 s of a 2-second countdown, the text must read "0" and onFinish must have fired
        // exactly once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0", skip.countView.getText().toString());
        assertEquals("finish", events.toString());
    }

    /**
     * This shadow makes every Movie report an intrinsic size of 10 × 5, so the GIF measurement has
     * known input.
     */
    @Implements(Movie.class)
    public static class TenByFiveMovie {
        @Implementation
        protected int width() {
            return 10;
        }

        @Implementation
        protected int height() {
            return 5;
        }
    }

    @Test
    @Config(shadows = TenByFiveMovie.class)
    public void gifKeepsItsShapeAndIsOnlyShrunkToFit() {
        GifView gif = new GifView(RuntimeEnvironment.getApplication());
        // The Movie is built by reflection with handle 1, and its size comes only from the shadow.
        gif.movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        // With at most 100 wide and exactly 100 high, the view keeps its 10 × 5 shape rather than
        // taking the exact height, so it is never stretched.
        gif.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(10, gif.getMeasuredWidth());
        assertEquals(5, gif.getMeasuredHeight());
        // A 4-pixel width limit scales 10 × 5 by 0.4, which gives 4 × 2 and keeps the aspect
        // ratio.
        gif.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(4, gif.getMeasuredWidth());
        assertEquals(2, gif.getMeasuredHeight());
    }

    @Test
    public void gamePayRequestIsAnsweredUnpaid() {
        final StringBuilder answer = new StringBuilder();
        GameSdkBridge.setFailHandler(new sdk.core.module.ad.AdInfo.FailHandler() {
            @Override
            public void onFail() {
                answer.append("fail");
            }

            @Override
            public void onResult(app.config.ConfigData data) {
                answer.append("paid");
            }
        });
        // With no payment platform available, the handler is expected to receive onFail
        // synchronously and never onResult.
        GameSdkBridge.sendPayRequest("p1", "Coins", 100, "o1", "", "", 1, 1, "");
        assertEquals("fail", answer.toString());
        GameSdkBridge.setFailHandler(null);
    }

    @Test
    public void gameSoundCanBeSwitchedOffAgain() {
        GameSdkBridge.enableSound(true);
        // The sound flag is read back as 1 when enabled and 0 when disabled, so enabling is not
        // one-way.
        assertEquals(1, sdk.core.module.ad.AdInfo.getAdManager().getSound());
        GameSdkBridge.enableSound(false);
        assertEquals(0, sdk.core.module.ad.AdInfo.getAdManager().getSound());
    }

    @Test
    public void remoteConfigWithoutPlatformEndsInTheErrorPath() {
        final StringBuilder answer = new StringBuilder();
        GameSdkBridge.setListener(new sdk.core.module.ad.AdInfo.AdListener() {
            @Override
            public void onResult(app.config.ConfigData data) {
                answer.append("config");
            }

            @Override
            public void onError(com.jtj.ads.AdActivityLoader loader) {
                answer.append("error");
            }
        });
        // With no platform to fetch from, the listener must receive onError before the call
        // returns.
        GameSdkBridge.fetchRemoteConfig();
        assertEquals("error", answer.toString());
        GameSdkBridge.setListener(null);
    }
}
