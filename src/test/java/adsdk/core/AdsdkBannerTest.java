/*
 * Robolectric tests for loading and showing banner ads. The banner AdLoader gets a reporter and a
 * BannerInteractionListener, and both write to the events list, so each test checks which report,
 * render, show, click, dismiss or failure callbacks ran and in what order. The cases are a missing
 * ad, an ad whose template can't be built, a picture that can't be decoded, and a banner that is
 * shown, clicked and closed.
 */
package adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import renbezo.internal.base.shared.common.widget.ShownTrackerView;

import ad.banner.BannerAdView;
import adsdk.core.core.core.core.banner.core.AdLoader;
import adsdk.core.core.core.core.report.BaseAdReporter;
import adsdk.internal.core.common.shared.event.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class AdsdkBannerTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Both report methods add the same entry, so the tests pass whichever path the banner uses.
     */
    private final BaseAdReporter<BaseAdInfo> reporter = new BaseAdReporter<BaseAdInfo>() {
        @Override
        public void reportEvent(AdEvent event, BaseAdInfo info) {
            events.add("report:" + event);
        }

        @Override
        public void report(AdEvent event, BaseAdInfo info, EventReporter touch) {
            events.add("report:" + event);
        }
    };

    /**
     * Render failures record their code, so a test can tell a missing ad (2001) from a template
     * failure (3000).
     */
    private final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        public void onAdClick() {
            events.add("click");
        }

        public void onAdShow() {
            events.add("show");
        }

        public void onAdDismiss() {
            events.add("dismiss");
        }

        public void onRenderSuccess() {
            events.add("render");
        }

        public void onRenderFail(int code, String msg) {
            events.add("fail:" + code);
        }
    };

    @Test
    public void bannerWithoutAnAdFailsToRender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With null ad info the failure is reported at once, without idling the looper.
        new AdLoader(activity, reporter).loadAd(activity, null, new FrameLayout(activity), 1f, listener);
        assertEquals(List.of("fail:2001"), events);
    }

    @Test
    public void bannerWhoseTemplateCannotBeBuiltReportsRenderFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The ad has only an id and a slot, and after idling the banner reports render failure
        // 3000.
        BaseAdInfo info = BaseAdInfo.parse(new JSONObject().put("id", 5).put("upId", "slot"));
        new AdLoader(activity, reporter).loadAd(activity, info, container, 0.5f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail:3000"), events);
    }

    @Test
    public void bannerWhoseImageCannotBeDecodedReportsLoadFailure() throws Exception {
        // With invalid image data refused, Robolectric's BitmapFactory cannot decode a file that
        // isn't a real image, so the load fails.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdView view = new BannerAdView(activity);
        view.adInfo = BaseAdInfo.parse(new JSONObject().put("id", 7));
        view.pictureView = new android.widget.ImageView(activity);
        view.adMarkView = new android.widget.TextView(activity);
        view.setViewListener(new BannerAdView.BannerViewListener() {
            public void onBannerClick(android.view.View clickArea, EventReporter touchInfo) {
            }

            public void onBannerShown(BannerAdView bannerAdView) {
                events.add("shown");
            }

            public void onLoadFailed() {
                events.add("failed");
            }

            public void onCloseClick() {
            }
        });
        // setImage is private, so reflection is used to call it with a path to a file that doesn't
        // exist.
        java.lang.reflect.Method setImage = BannerAdView.class.getDeclaredMethod("setImage", String.class);
        setImage.setAccessible(true);
        setImage.invoke(view, activity.getCacheDir() + "/missing.png");
        // The failure arrives later, so the loop sleeps 20 ms and idles the main looper up to 100
        // times (about 2 seconds) until an event is recorded.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void shownBannerIsPlacedScaledAndReportsShowClickAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BaseAdInfo info = BaseAdInfo.parse(new JSONObject().put("id", 6).put("upId", "slot"));
        AdLoader banner = new AdLoader(activity, reporter);
        // loadAd gives the banner its container and listener; clearing events afterwards leaves
        // only the calls from onBannerShown onward to check.
        banner.loadAd(activity, info, container, 2f, listener);
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();

        BannerAdView view = new BannerAdView(activity);
        // The shown view becomes the container's first child, with a ShownTrackerView after it,
        // and scale reads 1 even though 2f was passed to loadAd.
        banner.onBannerShown(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(view, container.getChildAt(0));
        assertTrue(container.getChildAt(1) instanceof ShownTrackerView);
        assertEquals(1f, banner.scale, 0f);
        // Render success comes first, then the VIEW report, then the listener's show.
        assertEquals(List.of("render", "report:VIEW", "show"), events);

        events.clear();
        banner.onBannerClick(container, new EventReporter());
        banner.onCloseClick();
        // Each action is reported before the listener hears of it, and closing removes both
        // children from the container.
        assertEquals(List.of("report:CLICK", "click", "report:CLOSE", "dismiss"), events);
        assertEquals(0, container.getChildCount());
    }
}
