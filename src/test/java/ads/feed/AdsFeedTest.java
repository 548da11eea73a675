/*
 * Robolectric tests for the feed ad lifecycle in AppLifecycleImpl: loading, registering a view,
 * binding a feed view and destroying it. setUp clears the static AppContext client and activity
 * tracker before initialising again, so no tracked activity or client carries over from an earlier
 * test. Each test builds an AdHandle, drives one path and checks its state, its flags and the
 * shared static stores: the views held in defaultValue, the placement registry and strategy, and
 * TaskScheduler's views keyed by subtitle. A test that builds an Activity makes it the foreground
 * activity for the code under test.
 */
package ads.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import adsdk.base.common.library.module.manager.ActivityTracker;
import adsdk.core.base.common.internal.util.AppContext;
import ads.feed.loader.AppLifecycleImpl;
import ads.view.ad.placement.TaskScheduler;
import ads.view.overlay.video.PopupView;
import app.ads.core.AdHandle;
import app.ads.core.AdPlacement;

@RunWith(RobolectricTestRunner.class)
public class AdsFeedTest {

    @Before
    public void setUp() {
        // Both statics are reset because tests in the same JVM share them, and a leftover tracker
        // would hold an activity from another test.
        AppContext.client = null;
        ActivityTracker.tracker = null;
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The subtitle "pos-<id>" is the key TaskScheduler.getView uses later, and the title "feed" is
     * the name the disabled set is checked against.
     */
    private static AdHandle handle(int id) {
        AdHandle handle = new AdHandle(id, "unit-" + id, "key");
        handle.title = "feed";
        handle.subtitle = "pos-" + id;
        handle.type = "native";
        return handle;
    }

    @Test
    public void loadWithoutAnActivityInFrontFailsTheHandle() {
        AdHandle handle = handle(1);
        // No activity has been built in this test, so the load cannot proceed and the handle ends
        // in the failed state.
        new AppLifecycleImpl().loadAd(handle);
        assertEquals(AdHandle.STATE_FAILED, handle.state);
    }

    @Test
    public void loadWithAnActivityEndsInNoFill() {
        Robolectric.buildActivity(Activity.class).setup();
        AdHandle handle = handle(2);
        AppLifecycleImpl feed = new AppLifecycleImpl();
        feed.loadAd(handle);
        // The load result is posted to the main looper, so it must be run before the outcome is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(feed.defaultValue.get(2));
        assertEquals(AdHandle.STATE_FAILED, handle.state);
        // Index 2 of the error array holds a message beginning with the no-fill error code.
        assertTrue(handle.error[2].startsWith(String.valueOf(MMAdError.LOAD_NO_FILL)));
    }

    @Test
    public void registeredAdCountsShowsAndClicksAndIsDestroyed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHandle handle = handle(3);
        // The handle is marked loaded before registering, as registration of an already loaded ad
        // expects.
        handle.setLoaded(true);
        AppLifecycleImpl feed = new AppLifecycleImpl();
        PopupView view = new PopupView(activity, handle);
        view.setAd(new MMFeedAd());
        // The view is stored under id 3 so destroyAdView can find and remove it at the end.
        feed.defaultValue.put(3, view);
        FrameLayout container = new FrameLayout(activity);
        AppLifecycleImpl.registerAd(feed, activity, handle, view, container, new ArrayList<>(), null);

        // Attaching the container and running the looper lets the view become visible, which
        // triggers the show callback that sets STATE_SHOWN.
        activity.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdHandle.STATE_SHOWN, handle.state);
        assertTrue(handle.visible);
        assertSame(container, AdPlacement.strategy.shown.get(3));

        // A click on the container reaches the registered click handling, which moves the state on
        // and counts one click.
        container.performClick();
        assertEquals(AdHandle.STATE_CLICKED, handle.state);
        assertEquals(1, handle.clicks);

        feed.destroyAdView(handle);
        assertNull(feed.defaultValue.get(3));
    }

    @Test
    public void disabledPlacementGetsItsViewFullSizeAndTheHandleNotLoaded() {
        Robolectric.buildActivity(Activity.class).setup();
        AdHandle handle = handle(4);
        // The disabled set is a shared static keyed by title, so the finally block removes "feed"
        // again even if binding throws.
        AdPlacement.registry.disabled.add("feed");
        try {
            new AppLifecycleImpl().bindFeedView(handle, null);
        } finally {
            AdPlacement.registry.disabled.remove("feed");
        }
        assertFalse(handle.loaded);
        // While disabled, the view stored under "pos-4" is given full width and the handle stays
        // unloaded.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, TaskScheduler.getInstance().getView("pos-4").getLayoutParams().width);

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // With a container and the placement enabled, the same handle becomes loaded and its
        // stored view shrinks to a width of 1.
        new AppLifecycleImpl().bindFeedView(handle, container);
        assertTrue(handle.loaded);
        assertEquals(1, TaskScheduler.getInstance().getView("pos-4").getLayoutParams().width);
    }

    @Test
    public void adErrorRemovesTheViewStoredUnderTheSubtitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHandle handle = handle(5);
        FrameLayout stored = TaskScheduler.getInstance().getView("pos-5");
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(stored);
        PopupView view = new PopupView(activity, handle);
        // One-element arrays let the anonymous class below store the listener, since a lambda or
        // inner class can only capture effectively final locals.
        final MMFeedAd[] ad = {new MMFeedAd()};
        final MMFeedAd.FeedAdInteractionListener[] listener = new MMFeedAd.FeedAdInteractionListener[1];
        // Overriding registerView captures the interaction listener that registerAd passes in, so
        // the test can fire its callbacks by hand.
        view.setAd(new MMFeedAd() {
            @Override
            public void registerView(Activity a, android.view.ViewGroup c, android.view.ViewGroup cc, java.util.List<android.view.View> clicks,
                                     java.util.List<android.view.View> creatives, FrameLayout.LayoutParams p,
                                     FeedAdInteractionListener l, FeedAdVideoListener v) {
                listener[0] = l;
            }
        });
        AppLifecycleImpl.registerAd(new AppLifecycleImpl(), activity, handle, view, new FrameLayout(activity), new ArrayList<>(), null);
        // Firing the error directly must fail the handle and detach the view stored under its
        // subtitle from its parent.
        listener[0].onAdError(ad[0], new MMAdError(1, "bad"));
        assertEquals(AdHandle.STATE_FAILED, handle.state);
        assertNull(stored.getParent());
    }
}
