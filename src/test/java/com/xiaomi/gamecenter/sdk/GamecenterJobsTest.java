package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Binder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatStateListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamecenterJobsTest {
    private Application app;
    private final List<Integer> codes = new ArrayList<>();
    private final OnLoginProcessListener loginListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo account) {
            codes.add(code);
        }
    };
    private final OnPayProcessListener payListener = new OnPayProcessListener() {
        @Override
        public void finishPayProcess(int code) {
            codes.add(code);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartSetsUpPlatformAndWatchesActivities() {
        assertSame(app, MiCommplatform.sApplication);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, MiCommplatform.foregroundActivity.get());
    }

    @Test
    public void handshakeWithUnreachableHostEndsInFailedConnect() {
        final boolean[] failed = {false};
        SDKConnection connection = SDKConnection.getInstance();
        connection.init(app, new MiAppInfo(), new SDKConnection.Callback() {
            public void connected(IGameCenterSDK gameSdk) {
            }

            public void onTimeout() {
            }

            public void onTimeoutCanceled() {
            }

            public void onConnectFailed() {
                failed[0] = true;
            }
        });
        new ServiceConnectTask(new SDKServiceConnection(connection), IGameCenterSDK.Stub.asInterface(new Binder())).run();
        assertTrue(failed[0]);
        assertEquals(-1, SDKConnection.checkConnection());
    }

    @Test
    public void loginAndPayWithoutServiceReportFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginTask(activity, loginListener, LoginType.AutoFirst, null).run();
        MiBuyInfo buyInfo = new MiBuyInfo();
        new PayProcessTask(activity, buyInfo, payListener).run();
        buyInfo.setCpOrderId("order-1");
        buyInfo.setAmount(100);
        new PayProcessTask(activity, buyInfo, payListener).run();
        assertEquals(List.of(-102, -18003, -18003), codes);
    }

    @Test
    public void inAppLoginScreenAnswerReachesListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread worker = new Thread(new LoginActionRunnable(false, activity, loginListener));
        worker.start();
        while (worker.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        worker.join(5000);
        assertEquals(List.of(-102), codes);
        assertFalse(MiCommplatform.IS_LOGGED_IN);
    }

    @Test
    public void inAppPayFailureCodesAreMapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PayResultCallbackImpl("acc", activity, payListener).onFailure(713, "limit");
        new PayResultCallbackImpl("acc", activity, payListener).onFailure(1, "fail");
        new PayResultCallbackImpl("acc", activity, payListener).onSuccess("order");
        assertEquals(List.of(-18005, -18003, 0), codes);
    }

    @Test
    public void configStoreReadsAndRemovesWhatItWrote() {
        SdkConfigStore store = new SdkConfigStore("app-1", app);
        store.a("patch", "v1");
        assertEquals("v1", store.b("patch"));
        store.a("patch");
        assertNull(store.b("patch"));
        assertEquals("app-1", store.c().get(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 216)));
    }

    @Test
    public void floatBallIsShownOnTheActivityAndHidesAfterTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiFloatManager manager = MiFloatManager.getInstance();
        manager.onLoginSuccess();
        ShadowLooper.idleMainLooper();
        assertTrue(MiFloatManager.isFloatShowing(manager));
        assertSame(activity.getWindow().getDecorView(), MiFloatManager.mFloatView.getParent());
        new FloatStateListener(manager).onTouchUp();
        assertTrue(MiFloatManager.getHandler(manager).hasMessages(1003));
        manager.onPause();
        ShadowLooper.idleMainLooper();
        assertFalse(MiFloatManager.isFloatShowing(manager));
        assertNull(MiFloatManager.mFloatView.getParent());
    }
    @Test
    public void webBackKeyWalksOwnHistoryThenSendsBackEvent() {
        com.xiaomi.gamecenter.sdk.web.webview.SdkWebView web = new com.xiaomi.gamecenter.sdk.web.webview.SdkWebView(app);
        web.historyManager.push("http://127.0.0.1/page1");
        com.xiaomi.gamecenter.sdk.web.webview.BackKeyListener keys = new com.xiaomi.gamecenter.sdk.web.webview.BackKeyListener(web);
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(keys.onKey(web.getWebView(), android.view.KeyEvent.KEYCODE_BACK, back));
        assertNull(web.lastBackEvent);
        web.setBackNavigationEnabled(false);
        keys.onKey(web.getWebView(), android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.lastBackEvent != null);
    }

    @Test
    public void identityCheckWaitsForTheAnswer() {
        assertFalse(new VerifyIdChecker(MiCommplatform.getInstance()).verifyIdentity());
    }
}
