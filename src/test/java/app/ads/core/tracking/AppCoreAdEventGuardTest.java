/*
 * Tests the ad event guard's counters: marked show events held in a ring, slots unmarked when the
 * ring wraps, and a load count that restarts once it passes a hundred.
 */
package app.ads.core.tracking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppCoreAdEventGuardTest {

    @Test
    public void sixMarkedEventsRaiseTheFallbackAndResetTheRing() {
        AppLifecycleImpl guard = new AppLifecycleImpl();
        for (int i = 0; i < 5; i++) {
            guard.onAdEvent("show");
        }
        // TAG counts the marked slots. The sixth show resets TAG and adInfo to 0 and sets
        // adListener to 6.
        assertEquals(5, guard.TAG);
        guard.onAdEvent("show");
        assertEquals(0, guard.TAG);
        assertEquals(0, guard.adInfo);
        assertEquals(6, guard.adListener);
    }

    @Test
    public void recordedEventUnmarksItsSlotWhenTheRingWraps() {
        AppLifecycleImpl guard = new AppLifecycleImpl();
        for (int i = 0; i < 5; i++) {
            guard.onAdEvent("show");
        }
        for (int i = 0; i < 11; i++) {
            guard.recordAdEvent("load");
        }
        // Five shows and eleven loads fill sixteen slots. The next load overwrites the first
        // marked slot, so TAG falls from 5 to 4.
        assertEquals(5, guard.TAG);
        guard.recordAdEvent("load");
        assertEquals(4, guard.TAG);
    }

    @Test
    public void loadsOverAHundredAMinuteRestartTheCount() {
        AppLifecycleImpl guard = new AppLifecycleImpl();
        for (int i = 0; i < 100; i++) {
            guard.recordLoad("load");
        }
        assertEquals(100, guard.adView);
        // All hundred loads run well inside a minute, so the 101st goes over the limit and adView
        // restarts at 0.
        guard.recordLoad("load");
        assertEquals(0, guard.adView);
    }
}
