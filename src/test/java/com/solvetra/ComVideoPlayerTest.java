/*
 * Robolectric tests for VideoPlayerActivity, which gets the position of an ad registered with
 * AdDispatcher from an intent extra. One test registers a PlaceholderStub that holds an ad view, a
 * bottom view and a close callback. It checks that both views land in the activity's containers,
 * that the close button appears only once the countdown ends, and that clicking it runs the
 * callback and finishes the activity. The other test checks that position -1 makes the activity
 * finish at once.
 */
package com.solvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.yh.scdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import adsdk.core.ads.data.PlaceholderStub;
import adsdk.core.ads.view.AdDispatcher;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComVideoPlayerTest {

    /**
     * Puts the position under the extra key that the decrypt call returns.
     */
    private static Intent intent(int position) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 141), position);
    }

    @Test
    public void adIsShownAndClosableAfterCountdown() {
        View adView = new View(RuntimeEnvironment.getApplication());
        View bottom = new View(RuntimeEnvironment.getApplication());
        AtomicBoolean closed = new AtomicBoolean();
        // add returns the stub's position in the dispatcher, and the intent carries that position
        // so the activity can look the stub up.
        int position = AdDispatcher.getInstance().add(new PlaceholderStub(adView, bottom, () -> closed.set(true)));

        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent(position)).setup().get();

        assertSame(adView, activity.contentContainer.getChildAt(0));
        assertSame(bottom, activity.bottomContainer.getChildAt(0));
        View close = activity.findViewById(R.id.duy);
        assertEquals(View.GONE, close.getVisibility());
        // Fifteen seconds of main-looper time runs the countdown out, so the close button turns
        // visible and the countdown view is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, activity.countDownView.getVisibility());

        // The click must call the stub's close callback and finish the activity.
        close.performClick();
        assertTrue(closed.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPositionFinishesAtOnce() {
        // With position -1 there is no registered stub, and the activity must already be finishing
        // when setup() returns.
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent(-1)).setup().get();

        assertTrue(activity.isFinishing());
    }
}
