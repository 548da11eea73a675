/*
 * Checks the consent gate kept by AdLoader under Robolectric. A freshly set-up LaunchActivity
 * forwards to PelriRelActivity and registers itself as the singleton's privacy callback. Once
 * consent is stored, startPelriRel answers the callback at once and starts nothing. setUp nulls
 * the static singleton before each test, so neither the stored state nor the callback of one test
 * carries into the next.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cdqxkm.LaunchActivity;
import com.pelrirel.PelriRelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRestPrivacyGateTest {

    /**
     * Counts each answer, so a test can tell an immediate answer (the counter rises) from a
     * deferred one (the counter stays and a screen is started).
     */
    static class Callback implements PrivacyCallback {
        int agreed;
        int rejected;

        @Override
        public void onAgree() {
            agreed++;
        }

        @Override
        public void onReject() {
            rejected++;
        }
    }

    @Before
    public void setUp() {
        AdLoader.instance = null;
    }

    @Test
    public void launcherOpensConsentScreenUntilConsentIsStored() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PelriRelActivity.class.getName(), next.getComponent().getClassName());
        // The launcher itself must be the callback held by the singleton, so the consent screen's
        // answer comes back to it.
        assertSame(launcher, AdLoader.getInstance(launcher).privacyCallback);
    }

    @Test
    public void storedConsentAnswersAtOnceAndClearingItAsksAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Callback callback = new Callback();
        AdLoader.getInstance(activity).setAgreed();
        assertTrue(AdLoader.getInstance(activity).isAgreed());

        // With consent stored, the agree count goes from 0 to 1 and no activity is started.
        AdLoader.startPelriRel(activity, 1, callback);
        assertEquals(1, callback.agreed);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AdLoader.getInstance(activity).clearAgreed();
        assertFalse(AdLoader.getInstance(activity).isAgreed());
        // After clearAgreed the same call leaves agreed at 1 and starts the consent screen
        // instead, so the answer is deferred to that screen.
        AdLoader.startPelriRel(activity, 1, callback);
        assertEquals(1, callback.agreed);
        assertEquals(PelriRelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
