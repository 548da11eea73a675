/*
 * Robolectric tests for the splash ad platform. The first test checks that the ad loader starts
 * with one registered manager, a SplashAd2, that pausing an activity leaves log lines under a tag,
 * and that ClassManifest lists SplashAd2 and VideoPlayerActivity. The second test checks that
 * loading an ad with no source sets a failure message on the AdInfo, and that onDestroy stops a
 * task that TaskScheduler has already posted.
 */
package com.r.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.aldavex.ClassManifest;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.solvetra.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.ads.base.AdLoader;
import app.ads.core.base.AdInfo;
import app.ads.core.manager.AdManagerRegistry;
import app.ads.support.common.tools.TaskScheduler;

@RunWith(RobolectricTestRunner.class)
public class LeftoverSplashAdTest {

    @Test
    public void adsHookHasSplashPlatformFromStart() {
        // The loader singleton must hold exactly one manager, a SplashAd2, before any activity has
        // been built.
        List<AdManagerRegistry> managers = AdLoader.getInstance().getManagers();
        assertEquals(1, managers.size());
        assertTrue(managers.get(0) instanceof SplashAd2);
        Robolectric.buildActivity(Activity.class).setup().pause();
        // the registered ads hook hands the activity to the platform's init
        assertFalse(ShadowLog.getLogsForTag(HexDecryptUtils.decrypt(new byte[]{}, 184)).isEmpty());

        // Both classes must be in the clzz array of ClassManifest.
        List<Class> kept = Arrays.asList(new ClassManifest().clzz);
        assertTrue(kept.contains(SplashAd2.class));
        assertTrue(kept.contains(VideoPlayerActivity.class));
    }

    @Test
    public void loadWithoutSourceFailsAndDestroyDropsPendingTasks() {
        SplashAd2 splash = new SplashAd2();
        AdInfo ad = new AdInfo("splash", "a1");
        splash.loadAD(ad);
        assertEquals("no ad source", ad.getMessage());

        // A one-element array lets the lambda set a flag, since a local captured by a lambda must
        // be effectively final.
        final boolean[] ran = {false};
        TaskScheduler.postDelayed(() -> ran[0] = true, 1000);
        // onDestroy runs while the 1000 ms task is still pending, because the paused main looper
        // has not advanced yet.
        splash.onDestroy();
        // Two seconds of looper time is past the 1000 ms delay, so a flag still false means the
        // task was removed, not merely not yet due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ran[0]);
    }
}
