/*
 * Robolectric tests for the splash adapter AdRequest2 and the event handler AdRequest, both
 * working on AdHandle objects. The tests check the error slots, state, click count and finished
 * list that each path leaves behind.
 */
package app.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.core.AdHandle;

@RunWith(RobolectricTestRunner.class)
public class AppRestRewardAdapterTest {

    @Test
    public void loadWithoutFillEndsInFailedLoadAndShowFailsWithoutAd() {
        // With no activity reference, load fails at once and writes "b6_0" into the first error
        // slot.
        app.intent.launch.AppContext.activityRef = null;
        AdRequest2 adapter = new AdRequest2();
        AdHandle handle = new AdHandle(7, "unit", "key");
        adapter.load(handle);
        assertEquals("b6_0", handle.error[0]);

        // Once an Activity exists the request goes ahead but gets no fill, so the handle is marked
        // failed and error slot 2 holds "-300".
        Robolectric.buildActivity(Activity.class).setup();
        AdHandle second = new AdHandle(8, "unit", "key2");
        adapter.load(second);
        assertEquals(AdHandle.STATE_FAILED, second.state);
        assertEquals("h228_0", second.error[0]);
        assertEquals("-300", second.error[2]);

        // Showing a failed handle records "b187_0".
        adapter.show(second, null);
        assertEquals("b187_0", second.error[0]);
    }

    @Test
    public void adEventsReachHandleAndFinishedList() {
        AdRequest events = new AdRequest();
        AdHandle handle = new AdHandle(1, "unit", "splash1");
        events.onAdShown(handle);
        assertEquals(AdHandle.STATE_SHOWN, handle.state);
        events.onAdClicked(handle);
        assertEquals(1, handle.clicks);
        // Finishing also adds the handle's key to the AdManager singleton's finished list.
        events.onAdFinished(handle);
        assertEquals(AdHandle.STATE_FINISHED, handle.state);
        assertTrue(ad.splash.AdManager.getInstance().finished.contains("splash1"));
    }
}
