/*
 * Launches the app through Robolectric the way its manifest declares and follows the start-up path
 * with and without privacy consent. Without consent, the launcher hands off to the consent screen,
 * whose visible text is collected by a recursive view walk and printed. With consent granted
 * beforehand, the launcher must stay in place, run the consent-gated start work and count an ad
 * show on window focus. The privacy singleton is cleared before each test, so consent from one
 * test does not carry into the next.
 */
package com.yh.scdr.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cdqxkm.LaunchActivity;
import com.pelrirel.PelriRelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.analytics.sdk.impl.store.PrefsStore;

/** Starts the app as its manifest says and prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Clearing the cached instance makes each test build consent state from scratch.
        app.privacy.AdLoader.instance = null;
    }

    @Test
    public void launcherOpensConsentScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Without consent, the launcher's first started activity must be the consent screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PelriRelActivity.class.getName(), next.getComponent().getClassName());
        Activity consent = Robolectric.buildActivity(PelriRelActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder();
        texts(consent.getWindow().getDecorView(), screen);
        System.out.println("Screen of " + consent.getClass().getName() + ":\n" + screen);
        assertTrue(screen.length() > 0);
        // Clicking this control on the consent screen must leave the launcher still in RESUMED.
        consent.findViewById(R.id.n5y).performClick();
        assertEquals(Lifecycle.State.RESUMED, launcher.getLifecycle().getCurrentState());
    }

    @Test
    public void agreeRunsConsentGatedStartOnceAndHostsTheBridges() {
        app.privacy.AdLoader.getInstance(RuntimeEnvironment.getApplication()).setAgreed();
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launcher = controller.get();
        // With consent already given, the launcher starts no other activity and runs the start
        // work itself.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(1, PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 135), 0));
        assertNotNull(com.xiaomi.ad.common.onetrack.OneTrackManager.getInstance().oneTrack);
        assertTrue(app.startup.splash.SplashController.getInstance().started);
        assertEquals(Lifecycle.State.RESUMED, launcher.getLifecycle().getCurrentState());
        int shows = app.sdk.activity.common.AdManager.getAdController().shows;
        // A single window-focus change must raise the ad controller's show count by exactly one.
        controller.windowFocusChanged(true);
        assertEquals(shows + 1, app.sdk.activity.common.AdManager.getAdController().shows);
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, launcher.getLifecycle().getCurrentState());
    }

    /**
     * Hidden or gone views are skipped along with their whole subtree. Non-empty TextView texts
     * are added in depth-first child order, one per line.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
