/*
 * Robolectric tests for the banner ad controller's refresh and failure paths. The refresh test
 * sets the controller's fields directly and advances the main looper to check whether the refresh
 * runnable is still queued. The failure test loads with a listener, then waits by polling from the
 * test thread until two failure callbacks have arrived, and checks that both ran on the main
 * looper thread.
 */
package misadex.core.ads.impl.modules.banner.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppCoreBannerRefreshTest {

    @Test
    public void hiddenBannerKeepsItsRefreshTickOnlyWhileResumed() throws Exception {
        BannerAdController controller = new BannerAdController();
        controller.currentAdInfo = BaseAdInfo.parse(new JSONObject("{\"id\":1}"));
        controller.remainingRefreshCount = 2;
        controller.refreshInterval = 1000L;
        // With an ad, two refreshes left and a 1000 ms interval, the first tick fires after one
        // second.
        controller.scheduleRefresh();

        ShadowLooper.idleMainLooper(1000L, TimeUnit.MILLISECONDS);
        // While the activity counts as resumed, the tick must queue itself again after running.
        assertTrue(controller.handler.hasCallbacks(controller.refreshRunnable));

        // Once the activity is marked as not resumed, the next tick must run without queuing
        // another one.
        controller.activityResumed = false;
        ShadowLooper.idleMainLooper(1000L, TimeUnit.MILLISECONDS);
        assertFalse(controller.handler.hasCallbacks(controller.refreshRunnable));
    }

    @Test
    public void loadFailureReachesTheListenerOnTheMainThread() throws Exception {
        final List<Thread> failedOn = new CopyOnWriteArrayList<>();
        BannerAd.BannerLoadListener listener = new BannerAd.BannerLoadListener() {
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                failedOn.add(Thread.currentThread());
            }

            public void onBannerAdLoadSuccess() {
            }
        };
        BannerAdController controller = new BannerAdController();
        controller.load("tag", listener);
        controller.addItems(new ArrayList<BaseAdInfo>());
        // The loop polls for up to 500 × 10 ms, about 5 s, draining the main looper each time. It
        // stops early once two failures have arrived.
        for (int i = 0; i < 500 && failedOn.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Two failure callbacks are expected, and both must run on the main looper's thread.
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), failedOn);
    }
}
