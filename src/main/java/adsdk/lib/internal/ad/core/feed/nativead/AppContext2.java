/*
 * Wraps a native ad's view so that its exposure and clicks are reported. bind stores the view and
 * listener, attaches a click listener, and posts an exposure checker to a main-looper Handler.
 * When the checker fires, the VIEW event is tracked and the listener's onAdShow is called. A click
 * tracks CLICK, passes the ad info in TAG to the click handler, then calls onAdClick. Both paths
 * read TAG only when they fire, so info given through setAdInfo after bind is still used;
 * cancelTimeout releases the click handler and drops the pending checker.
 */
package adsdk.lib.internal.ad.core.feed.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.lib.internal.ad.core.analytics.EntryGroup;
import adsdk.lib.internal.ad.core.click.AdClickHandler;
import adsdk.base.common.library.module.manager.ActivityTracker;
import adsdk.lib.internal.ad.core.exposure.ViewExposureChecker;
import adsdk.core.base.common.internal.util.AppContext;
import adsdk.lib.internal.ad.core.util.Logger3;

public class AppContext2 {

    public View client;
    public AdClickHandler<BaseAdInfo> adView;
    public ViewExposureChecker loadTime;
    public NativeAd.NativeAdInteractionListener adInfo;
    public BaseAdInfo TAG;
    /**
     * Main-looper Handler, so the exposure checker and its callback run on the UI thread whatever
     * thread calls bind or loadAd.
     */
    public Handler adListener;

    public EntryGroup<BaseAdInfo> defaultValue;

    public AppContext2() {
        Context context = AppContext.getContext();
        adListener = new Handler(Looper.getMainLooper());
        // This one EntryGroup is shared by the click handler and track, so click and view events
        // go through the same instance.
        defaultValue = new EntryGroup<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 151));
        this.adView = new AdClickHandler<>(context, defaultValue);
    }

    public void bind(View view, NativeAd.NativeAdInteractionListener listener) {
        this.client = view;
        this.adInfo = listener;
        this.bindClick();
        // Drops a checker left by an earlier bind, so rebinding leaves only the new view's checker
        // pending.
        adListener.removeCallbacks(this.loadTime);
        // Checks on the main thread when the view is shown
        this.loadTime = new ViewExposureChecker(adListener, view, new ViewExposureChecker.Listener() {
            @Override
            public void onAdShow() {

                if (TAG != null) {
                    // Records the activity on top at exposure time onto the ad info before the
                    // VIEW event is tracked.
                    TAG.setLaunchActivity(ActivityTracker.getInstance().getTopActivity());
                }
                onViewShown();
            }
        });
        adListener.post(this.loadTime);

    }

    public final void onViewShown() {
        track(AdEvent.VIEW);
        if (adInfo != null) {
            adInfo.onAdShow();
        }
    }

    public void cancelTimeout() {
        if (adView != null) {
            adView.release();
        }
        if (loadTime != null) {
            adListener.removeCallbacks(loadTime);
        }
    }

    public final void bindClick() {
        // Does nothing until bind has stored a view.
        if (client == null) {
            return;
        }
        //客户端请求焦点
        client.requestFocus();
        client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(AdEvent.CLICK);
                adView.handleClick(TAG);
                if (adInfo != null) {
                    adInfo.onAdClick();
                }
            }
        });

    }

    /** Checks the bound view's exposure again. */
    public void loadAd() {
        if (loadTime != null) {
            // Removing before posting keeps at most one copy of the checker queued; before bind
            // there is nothing to post.
            adListener.removeCallbacks(loadTime);
            adListener.post(loadTime);
        }
    }

    public void setAdInfo(BaseAdInfo info) {
        this.TAG = info;
    }

    // Logs the event and hands it to the tracker together with the current ad info
    public final void track(AdEvent event) {
        // Arguments alternate a label and a value: the event's name, then its value.
        Object[] logArgs = new Object[4];
        logArgs[0] = HexDecryptUtils.decrypt(new byte[]{}, 147);
        logArgs[1] = event.name();
        logArgs[2] = HexDecryptUtils.decrypt(new byte[]{}, 215);
        logArgs[3] = event.value();
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 103), logArgs);
        defaultValue.track(event, TAG);
    }
}
