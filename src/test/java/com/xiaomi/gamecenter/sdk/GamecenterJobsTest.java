/*
 * Robolectric tests for the game-center SDK layer: start-up background tasks, the service
 * handshake, login and pay tasks with and without a host service, the in-app login wait, reward
 * queries, the connect-failed dialog, the config store, the floating ball and its menu, and the
 * SDK web view's back key. Both listeners append to the shared codes list, so each test asserts
 * the exact order of result codes it caused. A host proxy is installed through
 * SDKConnection.setService, and tearDown removes it and resets the floating-ball manager so each
 * test starts with no service and no ball. Main-looper idling runs posted UI work, and
 * drainBackground waits on the background executor.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfigUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GamecenterJobsTest {
    private Application app;
    /**
     * Result codes in arrival order, from both listeners; JUnit builds a new test instance for
     * each test, so the list starts empty each time.
     */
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

    @After
    public void tearDown() {
        // Removes any host proxy so a later test sees no service.
        SDKConnection.setService(SDKConnection.getInstance(), null);
        // The floating-ball manager is a singleton shared by all tests, so it is put back to its
        // logged-out state and then released.
        MiFloatManager.getInstance().onLoginFailed();
        MiFloatManager.getInstance().release();
    }

    /**
     * Queues a countdown on the background executor and waits up to 5 s for it, failing the test
     * if it never runs; if the executor runs tasks in order, work queued earlier has finished by
     * then.
     */
    private static void drainBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().backgroundExecutor().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Logs in through a host that knows the account; the ball then shows on the activity. */
    private MiFloatView loginThroughHost(Activity activity, int x, int y) {
        // The spot is saved before login because the ball takes its position from it when it is
        // shown.
        MiFloatPosition spot = new MiFloatPosition();
        spot.setX(x);
        spot.setY(y);
        FloatConfigUtils.savePosition(activity, spot);
        // This host proxy answers every login with result 0 and an account with id 42.
        SDKConnection.setService(SDKConnection.getInstance(), new IGameCenterSDK.Proxy() {
            @Override
            public LoginResult miLogin(int version, String extra, Bundle bundle) {
                return new LoginResult(0, new MiAccountInfo("42"));
            }
        });
        // run() on the test thread performs the login in place, and idling the main looper then
        // lets the ball be added.
        new LoginTask(activity, loginListener, LoginType.AutoFirst, null).run();
        ShadowLooper.idleMainLooper();
        return MiFloatManager.mFloatView;
    }

    /**
     * Sends down, move and up events 10 ms apart; equal start and end points make a tap and
     * different ones a drag, and idling runs what the release posts.
     */
    private static void drag(MiFloatView ball, int fromX, int fromY, int toX, int toY) {
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void initRunsStartUpTasks() throws Exception {
        // The start-up tasks run on the background executor, so it is drained before their logs
        // are read.
        drainBackground();
        List<String> platformLogs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MiCommplatform.TAG)) {
            platformLogs.add(item.msg);
        }
        // SdkInitTask's "no init answer", FaultNoticeTask's "no fault notice", InitLogListener's "init finished"
        assertTrue(platformLogs.stream().anyMatch(m -> m.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 2))));
        // Looks for a message made of a decrypted prefix followed by the text null.
        assertTrue(platformLogs.contains(Base64DecryptUtils.decrypt(new byte[]{}, 48) + "null"));
        assertFalse(ShadowLog.getLogsForTag(HexDecryptUtils.decrypt(new byte[]{}, 219)).isEmpty());
    }

    @Test
    public void appStartSetsUpPlatformAndWatchesActivities() {
        // sApplication is set at app start, and building an activity must make foregroundActivity
        // point to it.
        assertSame(app, MiCommplatform.sApplication);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, MiCommplatform.foregroundActivity.get());
    }

    @Test
    public void handshakeWithUnreachableHostEndsInFailedConnect() {
        final boolean[] failed = {false};
        SDKConnection connection = SDKConnection.getInstance();
        // The callback ignores every event except onConnectFailed, which sets the flag.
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
        // A plain Binder has no SDK methods behind it, so the connect task must end in
        // onConnectFailed, and checkConnection then returns -1.
        new ServiceConnectTask(new SDKServiceConnection(connection), IGameCenterSDK.Stub.asInterface(new Binder())).run();
        assertTrue(failed[0]);
        assertEquals(-1, SDKConnection.checkConnection());
    }

    @Test
    public void loginAndPayWithoutServiceReportFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no service, login reports -102, and both pay attempts report -18003, the first with
        // an empty buy info and the second with an order id and amount set.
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
        // The runnable posts the login screen's work to the main looper and waits on a lock;
        // polling for WAITING makes sure the post happened before the looper is idled.
        Thread worker = new Thread(new LoginActionRunnable(false, activity, loginListener));
        worker.start();
        while (worker.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        // Running the posted work delivers -102 to the listener, and IS_LOGGED_IN stays false.
        ShadowLooper.idleMainLooper();
        worker.join(5000);
        assertEquals(List.of(-102), codes);
        assertFalse(MiCommplatform.IS_LOGGED_IN);
    }

    @Test
    public void inAppLoginWaitsOnlyForTheAnswerAndKeepsInterrupts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> interrupted = new ArrayList<>();
        // Records the code and whether the calling thread is interrupted at that moment.
        OnLoginProcessListener listener = (code, account) -> {
            codes.add(code);
            interrupted.add(Thread.currentThread().isInterrupted());
        };
        Thread worker = new Thread(new LoginActionRunnable(false, activity, listener));
        worker.start();
        while (worker.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        // a wake-up without the screen's answer
        java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
        // Reflection reads the first message on the main queue, which is the posted login work,
        // and takes from its Runnable the callback whose lock the worker waits on.
        head.setAccessible(true);
        Runnable answer = ((android.os.Message) head.get(Looper.getMainLooper().getQueue())).getCallback();
        java.lang.reflect.Field callback = answer.getClass().getDeclaredField("val$callback");
        callback.setAccessible(true);
        Object lock = ((LoginActionCallback) callback.get(answer)).lock;
        // notifyAll wakes the worker without an answer, so it must wait again, and no code appears
        // within 500 ms.
        synchronized (lock) {
            lock.notifyAll();
        }
        worker.join(500);
        assertTrue(codes.isEmpty());
        // Running the posted work now gives the answer, -102.
        ShadowLooper.idleMainLooper();
        worker.join(5000);
        assertEquals(List.of(-102), codes);
        // an interrupted wait stays interrupted
        worker = new Thread(new LoginActionRunnable(false, activity, listener));
        worker.start();
        while (worker.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        // Interrupting the second waiting worker ends its wait, and the listener must still see
        // the interrupt flag, giving false for the first run and true for this one.
        worker.interrupt();
        worker.join(5000);
        assertEquals(List.of(false, true), interrupted);
    }

    @Test
    public void loginWaitingForFocusEndsWhenScreenClosesOrWorkerIsInterrupted() throws Exception {
        // Counts miLogin calls from both workers, and the test waits for both before interrupting
        // the second worker.
        final CountDownLatch asked = new CountDownLatch(2);
        SDKConnection.setService(SDKConnection.getInstance(), new IGameCenterSDK.Proxy() {
            @Override
            public LoginResult miLogin(int version, String extra, Bundle bundle) throws android.os.RemoteException {
                asked.countDown();
                return super.miLogin(version, extra, bundle);
            }
        });
        // The screen loses window focus right after setup, so the login task must wait for focus.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(false);
        Thread worker = new Thread(new LoginTask(screen.get(), loginListener, LoginType.AutoFirst, null));
        worker.start();
        // Destroying the unfocused screen must end the first worker within 5 s.
        screen.pause().stop().destroy();
        worker.join(5000);
        assertFalse(worker.isAlive());
        worker = new Thread(new LoginTask(Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(false).get(),
                loginListener, LoginType.AutoFirst, null));
        worker.start();
        assertTrue(asked.await(5, TimeUnit.SECONDS));
        // After its miLogin call the second worker sits in a timed wait, and the interrupt must
        // end it.
        while (worker.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        worker.interrupt();
        worker.join(5000);
        assertFalse(worker.isAlive());
        // Each ended wait reports -102.
        assertEquals(List.of(-102, -102), codes);
    }

    @Test
    public void rewardQueryWithoutAnswerReportsError() {
        PackageInfo info = new PackageInfo();
        // With no answer from the host, the query must call onError once with -1 and never call
        // onSuccess, which would add 200.
        new RewardQueryTask(MiCommplatform.getInstance(), app.getPackageName(), info, new RewardListener() {
            public void onSuccess(String ticket, String productCode, boolean cloudService) {
                codes.add(200);
            }

            public void onError(int code) {
                codes.add(code);
            }
        }).run();
        assertEquals(List.of(-1), codes);
    }

    /** A screen whose resources name the connect-failed dialog's layout and its two buttons. */
    public static class FailedConnectScreen extends Activity {
        /**
         * Built on first use and then reused, from the base resources' assets, metrics and
         * configuration.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String type, String pkg) {
                        if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                            return super.getIdentifier("alert_dialog_button_bar_material", "layout", "android");
                        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))) {
                            return android.R.id.button1;
                        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 48))) {
                            return android.R.id.button2;
                        }
                        return super.getIdentifier(name, type, pkg);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void connectFailedDialogCloseButtonClosesTheGame() {
        FailedConnectScreen screen = Robolectric.buildActivity(FailedConnectScreen.class).setup().get();
        // The screen is handed to MiAntiSDK before the failure is reported, and the dialog then
        // shows on it.
        com.xiaomi.gamecenter.sdk.anti.MiAntiSDK.setActivity(screen);
        ConnectDialogController.getInstance().onConnectFailed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // button2 is the id given for the third decrypted name; the click must close the dialog
        // and finish the screen without starting another activity.
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void inAppPayFailureCodesAreMapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Failure code 713 must map to -18005, and success must map to 0.
        new PayResultCallbackImpl("acc", activity, payListener).onFailure(713, "limit");
        new PayResultCallbackImpl("acc", activity, payListener).onSuccess("order");
        assertEquals(List.of(-18005, 0), codes);
    }

    @Test
    public void configStoreReadsAndRemovesWhatItWrote() {
        SdkConfigStore store = new SdkConfigStore("app-1", app);
        store.a("patch", "v1");
        assertEquals("v1", store.b("patch"));
        store.a("patch");
        assertNull(store.b("patch"));
        // The id passed to the constructor must be in the map from c, under the key the decrypt
        // call returns.
        assertEquals("app-1", store.c().get(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 216)));
    }

    @Test
    public void ballShowsAtItsSavedSpotAfterLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The saved spot (40, 200) is where the ball must appear, attached to the activity's decor
        // view, after login code 0.
        MiFloatView ball = loginThroughHost(activity, 40, 200);
        assertEquals(List.of(0), codes);
        assertSame(activity.getWindow().getDecorView(), ball.getParent());
        assertEquals(40, ball.getFloatX());
        assertEquals(200, ball.getFloatY());
    }

    @Test
    public void ballClickOpensMenuAgainAfterClosingIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiFloatView ball = loginThroughHost(activity, 0, 200);
        MiFloatManager manager = MiFloatManager.getInstance();
        // Two rounds check that the menu opens again after it is closed: the first click shows it,
        // and the second removes it and detaches its mask.
        for (int i = 0; i < 2; i++) {
            ball.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(MiFloatManager.getMenuView(manager).isShown());
            ball.performClick();
            ShadowLooper.idleMainLooper();
            assertNull(MiFloatManager.getMenuView(manager));
            assertNull(MiFloatManager.getMenuMaskView(manager).getParent());
        }
    }

    @Test
    public void edgeTapKeepsBallOutWhileMenuIsOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiFloatView ball = loginThroughHost(activity, 0, 200);
        MiFloatManager manager = MiFloatManager.getInstance();
        drag(ball, 20, 220, 20, 220); // a tap
        // The menu stays open for 3.5 s, and the ball must stay NORMAL during that time rather
        // than hide.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);
        assertTrue(MiFloatManager.getMenuView(manager).isShown());
        // A second tap closes the menu, and 3.5 s later the ball at x 0 hides to the left.
        drag(ball, 20, 220, 20, 220);
        assertNull(MiFloatManager.getMenuView(manager));
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(MiFloatView.STATUS.LEFT_HIDE, ball.status);
    }

    @Test
    public void messagePointShowsRedDotOnBall() {
        MiFloatView ball = loginThroughHost(Robolectric.buildActivity(Activity.class).setup().get(), 0, 200);
        // An entity with the flag true makes the red dot, the ball's child 1, visible.
        MiMsgManager.getInstance().msgListener.onMsgReceived(new MiMsgEntity(null, true));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ball.getChildAt(1).getVisibility());
        // a second screen gets a new ball, which shows the point too
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // mFloatView now holds the new ball for the second screen.
        ball = MiFloatManager.mFloatView;
        assertSame(second.getWindow().getDecorView(), ball.getParent());
        View dot = ball.getChildAt(1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // A false flag hides the dot on the new ball.
        MiMsgManager.getInstance().msgListener.onMsgReceived(new MiMsgEntity(null, false));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void draggedBallSnapsToEdgeAndHidesThereAfterTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiFloatView ball = loginThroughHost(activity, 40, 200);
        // After a drag to the right, the ball must sit at decor width minus ball width, and that x
        // is saved as its position.
        drag(ball, 60, 220, 260, 260);
        int edge = activity.getWindow().getDecorView().getWidth() - ball.getWidth();
        assertEquals(edge, ball.getFloatX());
        assertEquals(edge, FloatConfigUtils.getPosition(activity).getX());
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);
        // With no touch for 3 s, the ball hides at the right edge.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MiFloatView.STATUS.RIGHT_HIDE, ball.status);
    }

    @Test
    public void closeDialogHideHoldsUntilShakeOrNewStart() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        MiFloatView ball = loginThroughHost(screen.get(), 0, 200);
        // button 0: "Hide, shake to show again", then button 1: "Hide"
        for (int button = 0; button < 2; button++) {
            // Dragging the ball down to y 470 opens the close dialog read below.
            drag(ball, 20, 220, 20, 470);
            SensorManager sensors = MiFloatManager.getSensorManager(MiFloatManager.getInstance());
            // An accelerometer is added to the manager's SensorManager so that a shake can be sent
            // later.
            Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            shadowOf(sensors).addSensor(accelerometer);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's custom view holds a group whose children are the buttons, with index 0
            // and 1 being the two choices named above.
            ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
            buttons.getChildAt(button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            // Pausing and resuming the screen, and then starting a new one, must not bring the
            // ball back.
            screen.pause().resume();
            ShadowLooper.idleMainLooper();
            assertNull(ball.getParent());
            screen = Robolectric.buildActivity(Activity.class).setup();
            ShadowLooper.idleMainLooper();
            ball = MiFloatManager.mFloatView;
            assertNull(ball.getParent());
            // An x reading of 40 is sent as a shake, and it must put the ball back only after
            // button 0.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{40f, 0f, 0f}).build());
            ShadowLooper.idleMainLooper();
            assertEquals(button == 0, ball.getParent() != null);
        }
    }

    @Test
    public void payWithoutHostGoesThroughPayScreenAndEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-2");
        buyInfo.setAmount(100);
        // Each of the two pay calls with no host starts the pay screen, which finishes at once
        // when built from the started intent and reports -18003.
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, payListener);
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, payListener);
        for (int i = 0; i < 2; i++) {
            PayListActivity payScreen = Robolectric.buildActivity(PayListActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            assertTrue(payScreen.isFinishing());
        }
        assertEquals(List.of(-18003, -18003), codes);
    }

    @Test
    public void webBackKeyWalksOwnHistoryThenSendsBackEvent() {
        com.xiaomi.gamecenter.sdk.web.webview.SdkWebView web = new com.xiaomi.gamecenter.sdk.web.webview.SdkWebView(app);
        // With one page in its own history, the first back key is consumed and sends no back
        // event.
        web.historyManager.push("http://127.0.0.1/page1");
        com.xiaomi.gamecenter.sdk.web.webview.BackKeyListener keys = new com.xiaomi.gamecenter.sdk.web.webview.BackKeyListener(web);
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(keys.onKey(web.getWebView(), android.view.KeyEvent.KEYCODE_BACK, back));
        assertNull(web.lastBackEvent);
        // With back navigation turned off, the key must send a back event instead.
        web.setBackNavigationEnabled(false);
        keys.onKey(web.getWebView(), android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.lastBackEvent != null);
    }

    @Test
    public void identityCheckWaitsForTheAnswer() {
        // With no answer available, verifyIdentity must return false.
        assertFalse(com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener.identityVerifier.verifyIdentity());
    }
}
