package misadex.core.ads.impl.modules.banner.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppCoreBannerRefreshTest {

    @Test
    public void hiddenBannerKeepsItsRefreshTickOnlyWhileResumed() throws Exception {
        BannerAdController controller = new BannerAdController();
        controller.currentAdInfo = BaseAdInfo.parse(new JSONObject("{\"id\":1}"));
        controller.remainingRefreshCount = 2;
        controller.refreshInterval = 1000L;
        controller.scheduleRefresh();

        ShadowLooper.idleMainLooper(1000L, TimeUnit.MILLISECONDS);
        assertTrue(controller.handler.hasCallbacks(controller.refreshRunnable));

        controller.activityResumed = false;
        ShadowLooper.idleMainLooper(1000L, TimeUnit.MILLISECONDS);
        assertFalse(controller.handler.hasCallbacks(controller.refreshRunnable));
    }
}
