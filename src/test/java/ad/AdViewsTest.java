/*
 * Robolectric tests of ad views and adapters. They cover the countdown view's text, skip state and
 * mute button, the full-screen interstitial's delayed show and close, an interstitial load with no
 * activity, a feed ad turned into a popup, and a feed load error. Handle state fields are read
 * directly after looper idling to check each step.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.ui.countdown.TallaRa;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.utils.ResUtils;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import ad.splash.splash.AdInfo;
import ad.splash.splash.FeedAdListenerImpl;
import app.ads.core.AdHandle;
import app.ads.core.AdPlacement;
import c.a.a.a.a.n.a_2;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    @Test
    public void countdownShowsRemainingSecondsAndTogglesMute() {
        a_2 video = new a_2(RuntimeEnvironment.getApplication());
        TallaRa countdown = new TallaRa(RuntimeEnvironment.getApplication(), video);
        countdown.countdownView = new TextView(RuntimeEnvironment.getApplication());
        countdown.muteButton = new ImageView(RuntimeEnvironment.getApplication());
        // After this call the countdown text must begin with "25", and skipping must stay off
        // until onVideoEnd.
        countdown.a(5000, 30000);
        assertTrue(countdown.countdownView.getText().toString().startsWith("25"));
        assertFalse(countdown.canSkip());
        // setMuted(true) must change the video object, as asserted next, and leave the mute button
        // unselected.
        countdown.setMuted(true);
        assertTrue(video.f);
        assertFalse(countdown.muteButton.isSelected());
        countdown.onVideoEnd();
        assertTrue(countdown.canSkip());
    }

    @Test
    public void countdownMuteButtonClickTogglesMute() {
        a_2 video = new a_2(RuntimeEnvironment.getApplication());
        TallaRa countdown = new TallaRa(RuntimeEnvironment.getApplication(), video);
        countdown.muteButton = new ImageView(RuntimeEnvironment.getApplication());
        View button = new View(RuntimeEnvironment.getApplication());
        // The clicked view carries the id found by name through ResUtils, and onClick with it must
        // affect the video the same way setMuted(true) does.
        button.setId(ResUtils.findId(Base64DecryptUtils.decrypt(new byte[]{}, 184)));
        countdown.onClick(button);
        assertTrue(video.f);
    }

    /**
     * Minimal placement that only supplies the activity; attachView ignores the view it gets.
     */
    static class Placement implements AdPlacement {
        final Activity activity;

        Placement(Activity activity) {
            this.activity = activity;
        }

        public void attachView(View view, String adKey) {
        }

        public Activity getActivity() {
            return activity;
        }
    }

    @Test
    public void interstitialShowsAfterDelayAndRewardsOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo adapter = new AdInfo();
        AdHandle handle = new AdHandle(11, "unit", "key");
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd();
        // The ad is put in payTypeMap under the handle's placement id, so showAd finds it without
        // a load.
        adapter.payTypeMap.put(handle.getPlacementId(), ad);
        adapter.showAd(handle, new Placement(activity));
        // The handle is still STATE_NEW after the first idle and reaches STATE_SHOWN only after
        // 500 ms more of main-looper time, so the show runs after a delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdHandle.STATE_NEW, handle.state);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(AdHandle.STATE_SHOWN, handle.state);
        // Destroying the ad and then calling dismissAd must move the handle to STATE_FINISHED.
        ad.onDestroy();
        adapter.dismissAd(handle);
        assertEquals(AdHandle.STATE_FINISHED, handle.state);
    }

    @Test
    public void interstitialLoadWithoutActivityReportsError() {
        AdInfo adapter = new AdInfo();
        AdHandle handle = new AdHandle(12, "unit", "key");
        // No activity is supplied, so the load must fail on the handle and store nothing in
        // payTypeMap.
        adapter.loadAd(handle);
        assertEquals(AdHandle.STATE_FAILED, handle.state);
        assertEquals(0, adapter.payTypeMap.size());
    }

    @Test
    public void feedAdBecomesPopupWithDescriptionKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads.feed.loader.AppLifecycleImpl outer = new ads.feed.loader.AppLifecycleImpl();
        AdHandle handle = new AdHandle(13, "unit", "key");
        MMFeedAd feedAd = new MMFeedAd();
        feedAd.ctaText = "Install";
        // With an empty title and a description, the popup must keep the description and also use
        // it as its subtitle.
        feedAd.title = "";
        feedAd.description = "A fine game";
        feedAd.icon = new MMAdImage("http://127.0.0.1/icon.png");
        feedAd.imageList.add(new MMAdImage("http://127.0.0.1/a.png"));
        // The loaded view must be stored both on the handle and in outer.defaultValue under the
        // handle's id 13, with a layout renderer and a retry set.
        new FeedAdListenerImpl(outer, handle, activity).onFeedAdLoaded(Collections.singletonList(feedAd));
        assertNotNull(handle.view);
        assertSame(handle.view, outer.defaultValue.get(13));
        assertEquals("A fine game", handle.view.description);
        assertEquals("A fine game", handle.view.getSubtitle());
        assertNotNull(handle.view.layoutRenderer);
        assertNotNull(handle.retry);
    }

    @Test
    public void feedAdLoadErrorIsReportedOnHandle() {
        AdHandle handle = new AdHandle(14, "unit", "key");
        // Null outer and activity are enough here, because this error path only has to mark the
        // handle failed.
        new FeedAdListenerImpl(null, handle, null).onFeedAdLoadError(new MMAdError(-300, "no fill"));
        assertEquals(AdHandle.STATE_FAILED, handle.state);
    }
}
