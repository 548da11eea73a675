/*
 * Tests for AdManagerRegistry's delayed loading and timeout clearing. They use a small Platform
 * subclass and an AdInfo whose type the registry doesn't know, and count failure reports through
 * an overridden log.
 */
package app.ads.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.core.base.AdInfo;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppCoreAdManagerTest {

    /**
     * Gives just a name and an empty checkAD, so the registry's own load and clear logic is what
     * gets tested.
     */
    static class Platform extends AdManagerRegistry {
        public String getName() {
            return "test";
        }

        public void checkAD(AdInfo client) {
        }
    }

    @Test
    public void delayedLoadIsDispatchedOnceAfterTheDelay() {
        Platform platform = new Platform();
        // With a delay of 2, loadAD reports nothing at once; 2 seconds of looper time bring one
        // report, and 10 more seconds add none.
        platform.setDelayLoadAdTime(2);
        int[] reports = new int[1];
        AdInfo ad = new AdInfo("unknown", "unit-1") {
            @Override
            public void log(String code, String msg) {
                reports[0]++;
            }
        };

        platform.loadAD(ad);
        assertEquals(0, reports[0]);

        // dispatched once: an unknown type ends in the ad's own failure report
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, reports[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, reports[0]);
    }

    @Test
    public void clearingAnUnknownTypeReportsIt() {
        AdInfo ad = new AdInfo("unknown", "unit-2");
        new Platform().clearTimeOutAd(ad);
        // Clearing an ad of an unknown type leaves a message on it.
        assertTrue(ad.getMessage() != null);
    }
}
