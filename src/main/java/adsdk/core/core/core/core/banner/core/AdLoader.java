/*
 * Drives one banner slot: it builds a banner view for an ad, places and scales it inside a host
 * container, and forwards the banner's render, exposure, click and close callbacks to a
 * caller-supplied interaction listener and reporter. Call loadAd first; the banner view answers
 * through onBannerShown or onLoadFailed, and only after a banner exists does show swap in a new ad
 * with a slide animation. View work is posted to a main-looper handler, and the exposure check is
 * posted or cancelled as the tracker view reports visibility. The listener is cleared after a
 * render error or a dismiss, so later callbacks for that load reach no one.
 */
package adsdk.core.core.core.core.banner.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.banner.BannerAdView;
import renbezo.internal.base.shared.common.widget.ShownTrackerView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.core.core.core.core.ClickHandler;
import adsdk.core.core.core.core.exposure.ExposureChecker;
import adsdk.core.core.core.core.report.BaseAdReporter;
import adsdk.internal.core.common.shared.event.EventReporter;
import adsdk.core.core.core.core.util.AdSlot;
import adsdk.core.core.core.core.util.LogUtils;
import adsdk.core.core.core.core.util.core.AdTool;
import adsdk.core.core.core.core.util.track.AdTracker;

public class AdLoader implements BannerAdView.BannerViewListener, ShownTrackerView.OnShownListener {
    /**
     * Requested banner scale; animateIn clamps it in place, so an out-of-range value is replaced
     * for every later banner too.
     */
    public float scale;
    public ViewGroup container;
    /**
     * False for the first banner from loadAd, which is added without motion; show sets it true so
     * every later banner slides in.
     */
    public boolean slideIn;

    /**
     * Caller's callbacks; may be null, and every notify step checks it before use.
     */
    public BannerAd.BannerInteractionListener listener;

    public BaseAdInfo adInfo;
    public Context appContext;
    public BaseAdReporter<BaseAdInfo> adReporter;
    public ExposureChecker presenter;
    public Handler handler;
    /**
     * The banner view currently on screen; animateSlide moves it out and then replaces it with the
     * incoming view.
     */
    public BannerAdView adListener;
    /**
     * Visibility tracker view added on top of the banner; its shown and hidden callbacks start and
     * stop the exposure check.
     */
    public ShownTrackerView countDown;

    public ClickHandler<BaseAdInfo> clickHandler;

    /**
     * Time of the last loadAd call, passed to every tracked event as the start time of the load.
     */
    public long loadTime = 0;


    /**
     * The application context is kept instead of the given one, and the handler is tied to the
     * main looper so posted view work runs on the UI thread whichever thread calls loadAd.
     */
    public AdLoader(Context context, BaseAdReporter<BaseAdInfo> reporter) {
        appContext = context.getApplicationContext();
        this.adReporter = reporter;
        handler = new Handler(Looper.getMainLooper());
        clickHandler = new ClickHandler<>(appContext, reporter);
    }

    public void loadAd(Activity activity, BaseAdInfo baseAdInfo, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        loadTime = System.currentTimeMillis();
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        this.adInfo = baseAdInfo;
        this.listener = listener;
        // A null ad fails at once with a render error, which also clears the listener; nothing is
        // posted and no banner view is built.
        if (adInfo == null) {
            onRenderError(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            LogUtils.warn(Base64DecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 112));
            return;
        }

        this.adInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.container = container;
        // The banner view is built on the main thread; after setAdInfo it reports back through the
        // BannerViewListener methods of this class, and any exception here is turned into
        // onLoadFailed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 41));
                    adListener = new BannerAdView(appContext);
                    adListener.setViewListener(AdLoader.this);
                    adListener.setAdInfo(baseAdInfo);
                } catch (Exception e) {
                    LogUtils.error(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 217), e);
                    onLoadFailed();
                }
            }
        });
    }


    /**
     * Reports a render failure at most once: the listener is dropped after the call, so repeated
     * errors do not reach the caller again.
     */
    public final void onRenderError(int code, String msg) {
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 47) + code + Base64DecryptUtils.decrypt(new byte[]{}, 230) + msg;
        LogUtils.warn(Base64DecryptUtils.decrypt(new byte[]{}, 216), str);
        if (listener != null) {
            listener.onRenderFail(code, msg);
            listener = null;
        }
    }

    /**
     * Puts the rendered banner into the container, replacing whatever was there, and then applies
     * the clamped scale to the banner root.
     */
    public final void animateIn(BannerAdView adView) {
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 111));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (!slideIn) {
            container.removeAllViews();
            container.addView(adView, layoutParams);
        } else {
            // Start off-screen to the right, then slide in over the previous banner
            adView.setTranslationX(AdTool.getSlideDistance(appContext));
            container.removeAllViews();
            container.addView(adView, layoutParams);
            animateSlide(adView);
        }

        // Clamping runs only after the view is added; a scale of 1.5 becomes 1, a scale of -0.2
        // becomes 0.01, and 0.5 is kept.
        BigDecimal bigDecimal = BigDecimal.valueOf(scale);
        BigDecimal zero = BigDecimal.valueOf(0.0);
        BigDecimal one = BigDecimal.valueOf(1.0);

        // Keep the scale within the supported range
        if (bigDecimal.compareTo(zero) < 0) {
            scale = 0.01f;
        }
        if (bigDecimal.compareTo(one) > 0) {
            scale = 1f;
        }

        // Scaling is skipped when the banner has no root view.
        if (adView.getBannerRoot() != null) {
            adView.getBannerRoot().setScaleX(scale);
            adView.getBannerRoot().setScaleY(scale);
        }
    }


    @Override
    public void onBannerShown(BannerAdView adView) {
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 233));
        String appId = adInfo.getUpId();
        BaseAdInfo baseAdInfo = adInfo;
        long currentTimeMillis = loadTime;
        AdTracker.trackAdEvent(appId, baseAdInfo, Base64DecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 170), currentTimeMillis, "");
        if (container != null) {
            animateIn(adView);
            // Any tracker view still in the container is removed so only the new one stays
            // attached.
            countDown = findBannerView(container);
            if (countDown != null) {
                container.removeView(countDown);
            }

            countDown = new ShownTrackerView(container);
            // The checker is a Runnable posted on the shared handler; when its check passes it
            // calls reportShown.
            presenter = new ExposureChecker(handler, container, new ExposureChecker.ShowCallback() {
                @Override
                public void onAdShow() {
                    reportShown();
                }
            });

            countDown.setOnShownListener(this);
            container.addView(countDown);
        }

        // Render success is sent even when there is no container to show the banner in.
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    /**
     * Dismiss is delivered once; clearing the listener stops every later callback for this load.
     */
    public final void notifyDismiss() {
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 203));
        if (listener != null) {
            listener.onAdDismiss();
            listener = null;
        }
    }

    /**
     * Unlike dismiss, the listener is kept, so each accepted click is reported.
     */
    public final void notifyClick() {
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 245));
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * Sends the VIEW event to the reporter before telling the listener the ad was shown.
     */
    public final void reportShown() {
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 139));
        adReporter.reportEvent(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * Looks only at direct children and returns the first tracker found, or null when there is
     * none.
     */
    public ShownTrackerView findBannerView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ShownTrackerView) {
                return (ShownTrackerView) childAt;
            }
        }
        return null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Replaces the shown banner with a new ad; it needs a container and a banner from an earlier
     * successful load, and otherwise logs which of the three is missing and returns.
     */
    public void show(BaseAdInfo baseAdInfo) {
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 211));
        if (container == null || baseAdInfo == null || adListener == null) {
            LogUtils.warn(HexDecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 206) + (container == null) + Base64DecryptUtils.decrypt(new byte[]{}, 148) + (baseAdInfo == null) + HexDecryptUtils.decrypt(new byte[]{}, 245) + (adListener == null));
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    slideIn = true;
                    // A local view shadows the field, so the field still holds the old banner that
                    // animateSlide moves out; the field is updated only when the animation ends or
                    // is cancelled.
                    BannerAdView adListener = new BannerAdView(appContext);
                    adListener.setViewListener(AdLoader.this);
                    adListener.setAdInfo(baseAdInfo);
                    adInfo = baseAdInfo;
                } catch (Exception e) {
                    LogUtils.error(HexDecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 92), e);
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Slides the old banner left and the new one in from the right together; with a distance of
     * 300, the old view moves from its current offset to -300 while the new one moves from 300 to
     * 0.
     */
    public final void animateSlide(final BannerAdView adView) {
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 14));
        // With no previous banner there is nothing to slide out, so the new view keeps the offset
        // set in animateIn.
        if (adListener == null) {
            LogUtils.warn(Base64DecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 128));
            return;
        }

        int distance = AdTool.getSlideDistance(appContext);
        ObjectAnimator animator = ObjectAnimator.ofFloat(adListener, Base64DecryptUtils.decrypt(new byte[]{}, 181), adListener.getTranslationX(), -distance);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(adView, Base64DecryptUtils.decrypt(new byte[]{}, 2), distance, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{animator, animator2});
        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {

            }

            // After the slide the old banner's animations are stopped and the new view becomes the
            // current banner.
            public void onAnimationEnd(Animator animation) {
                if (adListener != null) {
                    adListener.stopAnimations();
                }
                adListener = adView;
            }

            // A cancelled slide still makes the new view current, so later swaps and destroy act
            // on the right banner.
            public void onAnimationCancel(Animator animation) {
                adListener = adView;
            }
        });
        animatorSet.start();
    }

    @Override
    public void onLoadFailed() {
        LogUtils.warn(HexDecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 149));
        String appId = adInfo.getUpId();
        BaseAdInfo baseAdInfo = adInfo;
        long currentTimeMillis = loadTime;
        AdTracker.trackAdEvent(appId, baseAdInfo, Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 100), currentTimeMillis, HexDecryptUtils.decrypt(new byte[]{}, 222));
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }


    @Override
    public void onBannerClick(View view, EventReporter event) {
        // The click area is taken from the tapped view, and the click handler decides whether a
        // click in that area is accepted.
        ClickAreaType areaType = AdSlot.resolveClickArea(view);
        if (!clickHandler.canClick(adInfo, areaType)) {
            return;
        }
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 209));
        adReporter.report(AdEvent.CLICK, adInfo, event);
        clickHandler.handleClick(adInfo, areaType);
        notifyClick();
    }

    @Override
    public void onCloseClick() {
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 169));
        adReporter.report(AdEvent.CLOSE, adInfo, null);
        notifyDismiss();
        destroy();
    }

    @Override
    public void onViewHidden() {
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 132));
        if (presenter != null) {
            handler.removeCallbacks(presenter);
        }
    }

    @Override
    public void onViewShown() {
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 161));
        // Removing before posting keeps at most one pending exposure check when shown is reported
        // several times.
        if (presenter != null) {
            handler.removeCallbacks(presenter);
            handler.post(presenter);
        }
    }

    /**
     * Stops the exposure check, empties the container, releases the click handler and drops the
     * current banner; show then returns early until a new load builds a banner.
     */
    public void destroy() {
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 71));
        if (presenter != null) {
            handler.removeCallbacks(presenter);
        }

        if (container != null) {
            container.removeAllViews();
        }

        clickHandler.release();
        adListener = null;
    }


}
