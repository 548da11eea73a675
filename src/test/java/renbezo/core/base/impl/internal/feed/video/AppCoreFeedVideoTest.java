/*
 * Robolectric tests pin down how the feed ad loader reports to its interaction listener. A loaded
 * ad whose container sits in a live activity must report exactly one "show" call once the main
 * looper has run. Asking it to render without its layout must return null and report a single
 * render failure with code 3001.
 */
package renbezo.core.base.impl.internal.feed.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppCoreFeedVideoTest {

    static class Listener implements FeedAd.FeedInteractionListener {
        /**
         * Entries follow call order, so comparing against a one-element list also proves that no
         * other callback, such as onAdShown, fired.
         */
        final List<String> calls = new ArrayList<>();

        public void onAdShown() { calls.add("shown"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdClosed() { calls.add("closed"); }
        public void onAdShow() { calls.add("show"); }
        public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
    }

    @Test
    public void shownContainerReportsTheAdShownOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Runs the work that setContentView posted to the main thread, so the container is in
        // place before the load starts.
        ShadowLooper.idleMainLooper();
        Listener listener = new Listener();

        new AdLoader().load(activity, container, BaseAdInfo.parse(new JSONObject("{\"id\":5,\"upId\":\"u1\"}")), listener);
        // Lets any callbacks the load posted to the main thread run before the assertion reads
        // them.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("show"), listener.calls);
    }

    @Test
    public void renderWithoutItsLayoutEndsInRenderFail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener();
        AdLoader loader = new AdLoader();
        // This container is never set as the activity's content view.
        loader.load(activity, new FrameLayout(activity), BaseAdInfo.parse(new JSONObject("{\"id\":6}")), listener);

        assertNull(loader.render(BaseAdInfo.parse(new JSONObject("{\"id\":6}"))));
        assertEquals(List.of("fail 3001"), listener.calls);
    }
}
