/*
 * Wraps a single feed video ad: load() keeps the activity, container, ad data and listener, then
 * posts a CountDown on the main-thread handler whose show callback reports the impression.
 * render() builds the ad layout through initViews(), wires the FeedVideoView interaction callbacks
 * and records a VIEW event, or reports a render failure to the listener. For video ads, registered
 * activity lifecycle callbacks forward pause and resume to the video view and call release() when
 * the host activity is destroyed. close() and release() take things down: they notify the
 * listener, clear views and click state, cancel the pending countdown and unregister the
 * callbacks.
 */
package renbezo.core.base.impl.internal.feed.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import renbezo.core.base.impl.internal.utils.AdSlot;
import adsdk.core.base.common.internal.util.AppContext;
import renbezo.core.base.impl.internal.utils.AdCallback;
import renbezo.core.base.impl.internal.utils.Logger3;
import renbezo.core.base.impl.internal.utils.report.EventReporter;
import renbezo.core.base.impl.internal.config.AdInfo;
import renbezo.core.base.impl.internal.timer.CountDown;
import renbezo.core.base.impl.internal.analytics.AdTracker;
import renbezo.core.base.impl.internal.click.ClickHandler;

public class AdLoader {
    /**
     * Runnable posted to handler by load(); kept so release() can remove it from the queue.
     */
    public CountDown countDown;
    public BaseAdInfo adInfo;
    public Activity client;
    public AdTracker<BaseAdInfo> adView;
    public ClickHandler<BaseAdInfo> adListener;
    /**
     * Set once registerCallbacks() gets past its early return; it is never reset, so callbacks are
     * registered at most once per instance, even after release().
     */
    public boolean presenter = false;
    /**
     * Listener supplied to load(); every callback to the host goes through it and is skipped when
     * it is null.
     */
    public FeedAd.FeedInteractionListener loadTime;
    public FeedVideoView feedVideoView;
    /**
     * Mute state held until the video view exists; initViews() applies it to each newly created
     * view, which starts muted because the default is true.
     */
    public boolean adContainer = true;
    public View rootView;
    public Handler handler;
    /**
     * Lifecycle callbacks registered with the Application; set to null on unregister, so a later
     * registration builds a fresh instance.
     */
    public Application.ActivityLifecycleCallbacks buttonText;
    public ViewGroup container;
    public EventRecordFrameLayout eventLayout;

    public AdLoader() {
        // The tracker and click handler take the app-wide context rather than an activity, so they
        // do not hold the activity that release() lets go.
        Context context = AppContext.getContext();
        adView = new AdTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 71));
        adListener = new ClickHandler<>(context, adView);
        // Main-looper handler, so the countdown and its show callback run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 加载一个广告
     */
    public void load(Activity activity, ViewGroup container, BaseAdInfo adInfo, FeedAd.FeedInteractionListener feedInteractionListener) {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 107), adInfo == null ? "" : adInfo.getUpId());
        this.adInfo = adInfo;
        client = activity;
        this.container = container;
        loadTime = feedInteractionListener;

        // Must follow the client assignment: registerCallbacks() reads client's class name and
        // would fail if client were null.
        registerCallbacks();
        // The countdown gets the container and calls back onAdShow, which leads to reportShow();
        // the impression is reported from there rather than from render().
        countDown = new CountDown(handler, container, new CountDown.CountDownListener() {
            @Override
            public void onAdShow() {
                reportShow();
            }
        });
        handler.removeCallbacks(countDown);
        handler.post(countDown);
    }

    // 视频广告随所在Activity的暂停/恢复暂停或继续播放，Activity销毁时释放
    public final void registerCallbacks() {
        // Skips a second registration and non-video ads; a null adInfo still goes on to register.
        if (presenter || adInfo != null && !adInfo.isVideoAd()) {
            return;
        }
        // Set before the Application check, so if no Application is available the registration is
        // not tried again on later calls.
        presenter = true;
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 82));
            return;
        }
        // Activities are matched by canonical class name, so any activity instance of the same
        // class as client triggers these callbacks.
        final String activityName = client.getClass().getCanonicalName();
        if (buttonText == null) {
            buttonText = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // adInfo is read when the callback runs, not when it is registered, so the ad
                    // given to a later render() decides the isVideoAd check.
                    if (feedVideoView != null && adInfo.isVideoAd() && TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        feedVideoView.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (feedVideoView != null && adInfo.isVideoAd() && TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        feedVideoView.i();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Destroying a matching activity releases this loader, which also removes
                    // these callbacks from the Application.
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        release();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(buttonText);
    }

    public void unregisterCallbacks() {
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 103));
            return;
        }
        if (buttonText != null) {
            application.unregisterActivityLifecycleCallbacks(buttonText);
            buttonText = null;
        }
    }

    /**
     * Can be called more than once: every step checks for null or removes only what is still
     * present. presenter stays true, so callbacks are not registered again afterwards.
     */
    public void release() {
        if (adListener != null) {
            adListener.clear();
        }
        if (countDown != null) {
            handler.removeCallbacks(countDown);
        }
        unregisterCallbacks();
        client = null;
    }

    /**
     * 渲染广告，返回renderView
     */
    public View render(BaseAdInfo adInfo) {
        // With no ad data nothing is built; the listener gets a render failure and the caller gets
        // null.
        if (adInfo == null) {
            Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 234));
            onRenderFail();
            return null;
        }
        try {
            this.adInfo = adInfo;
            // The launch activity is set on the ad before the views are built.
            adInfo.setLaunchActivity(AdInfo.create().getClient());
            initViews();
            // VIEW is recorded only after initViews() finishes without throwing; a throw skips it.
            trackEvent(AdEvent.VIEW);
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 216), e);
            onRenderFail();
        }
        // After a caught exception this is whatever rootView holds at that point: a partly built
        // layout, an earlier render's view, or null.
        return rootView;
    }

    public final void onRenderFail() {
        Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 124));
        if (loadTime != null) {
            // Every render failure reaches the listener with the fixed MimoAdError.ERROR_3001 code
            // and message.
            MimoAdError error = MimoAdError.ERROR_3001;
            loadTime.onRenderFail(error.ERROR_CODE,error.ERROR_MSG);
        }
    }

    public final void reportShow() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 33));
        if (loadTime != null) {
            loadTime.onAdShow();
        }

        // Needs adInfo to be set; load() or render() must have stored it first.
        String upId = adInfo.getUpId();
        EventReporter.reportShow(upId, adInfo, HexDecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 200), System.currentTimeMillis(), "");
    }

    /**
     * Order matters: the listener hears of the close first, then the container is emptied, CLOSE
     * is tracked while adInfo is still present, and release() cancels timers and callbacks last.
     */
    public final void close() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 45));
        if (loadTime != null) {
            loadTime.onAdClosed();
        }

        if (container != null) {
            container.removeAllViews();
        }
        trackEvent(AdEvent.CLOSE);
        release();
    }

    public final void trackEvent(AdEvent event) {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 14));
        // Clicks carry the event info recorded by eventLayout, so CLICK can only be tracked after
        // initViews() has found that layout; all other events are reported from adInfo alone.
        if (event == AdEvent.CLICK) {
            adView.trackClick(event, adInfo, eventLayout.getViewEventInfo());
        } else {
            adView.report(event, adInfo);
        }
    }

    public void setMute(boolean mute) {
        if (feedVideoView != null) {
            feedVideoView.setVideoMute(mute);
        }
        // Stored even when no view exists yet, so a later initViews() creates the video view with
        // this setting.
        adContainer = mute;
    }


    public final void initViews(){
        // Both views are looked up inside the newly created rootView. The casts throw if the
        // layout holds other types, and render() catches that as a render failure.
        rootView = AdSlot.create(AppContext.getContext(), AdCallback.getId(HexDecryptUtils.decrypt(new byte[]{}, 78)));
        eventLayout = (EventRecordFrameLayout) AdSlot.findView(rootView, AdCallback.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 135)));
        feedVideoView = (FeedVideoView) AdSlot.findView(rootView, AdCallback.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 129)));
        feedVideoView.setVideoMute(adContainer);
        feedVideoView.a(adInfo);
        feedVideoView.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                // This callback closes the whole ad through close().
                videoView(AdLoader.this);
            }

            @Override
            public void a(View v) {
                ClickAreaType clickAreaType = AdSlot.getClickAreaType(v);
                // ClickHandler decides from the ad and the touched area whether a click counts; a
                // refused click triggers neither tracking nor the listener.
                if (!childViews(AdLoader.this).canClick(defaultValue(AdLoader.this), clickAreaType)) {
                    return;
                }
                Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 204));
                // Handling, tracking and the listener callback run in this order for each accepted
                // click.
                childViews(AdLoader.this).handleClick(defaultValue(AdLoader.this), clickAreaType);
                cachedBitmap(AdLoader.this, AdEvent.CLICK);
                if (lifecycleCallbacks(AdLoader.this) != null) {
                    lifecycleCallbacks(AdLoader.this).onAdClick();
                }
            }

            // The video playback callbacks are passed straight to the host listener when it is
            // set.
            @Override
            public void onVideoPause() {
                if (lifecycleCallbacks(AdLoader.this) != null) {
                    lifecycleCallbacks(AdLoader.this).onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (lifecycleCallbacks(AdLoader.this) != null) {
                    lifecycleCallbacks(AdLoader.this).onVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                if (lifecycleCallbacks(AdLoader.this) != null) {
                    lifecycleCallbacks(AdLoader.this).onVideoStart();
                }
            }
        });
    }

    /**
     * Static helpers that the anonymous interaction listener in initViews() uses to reach this
     * instance's fields and methods.
     */
    public static void videoView(AdLoader adLoader) {
        adLoader.close();
    }

    public static ClickHandler childViews(AdLoader adLoader) {
        return adLoader.adListener;
    }

    public static void cachedBitmap(AdLoader adLoader, AdEvent adEvent) {
        adLoader.trackEvent(adEvent);
    }

    public static FeedAd.FeedInteractionListener lifecycleCallbacks(AdLoader adLoader) {
        return adLoader.loadTime;
    }

    public static FeedVideoView buttonText(AdLoader adLoader) {
        return adLoader.feedVideoView;
    }

    public static void displayer(AdLoader adLoader) {
        adLoader.reportShow();
    }

    public static BaseAdInfo defaultValue(AdLoader adLoader) {
        return adLoader.adInfo;
    }

}
