/*
 * Drives feed ads from the mediation SDK's MMAdFeed and MMFeedAd for one AdHandle at a time.
 * loadAd requests a single feed ad and passes the result to FeedAdListenerImpl. registerAdView
 * first runs bindFeedView, which sets the handle's loaded flag and resizes its scheduler view, and
 * then binds the ad to a container and wires its interaction and video events. When the SDK
 * reports a show, renderAd records the ad in the shared registry and places it through the display
 * strategy. Three SparseArrays keyed by the handle's id hold per-ad state, which setAdView and
 * destroyAdView clear, and static forwarders reach fields and methods through an instance
 * argument.
 */
package ads.feed.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ad.splash.splash.FeedAdListenerImpl;
import app.ads.core.AdHandle;
import ads.view.ad.placement.AdSlot;
import ads.view.ad.placement.TaskScheduler;
import ads.view.ad.stats.show.ShowTracker;
import ads.view.overlay.video.PopupView;
import ads.view.manager.app.context.AppContext;
import app.ads.core.AdPlacement;
import ads.view.manager.common.config.service.AdManagerRegistry;
import ads.view.manager.common.config.service.DisplayStrategy;
import ads.view.manager.common.ui.ViewUtils;
import ads.view.manager.common.util.ActionCallback;
import ads.view.manager.common.util.AdCallback;
import ads.view.manager.common.util.PrefsCache;

public class AppLifecycleImpl {

    /**
     * Integer entries keyed by AdHandle id; setAdView removes a handle's entry here together with
     * its entries in the other two arrays.
     */
    public SparseArray<Integer> client = new SparseArray<>();

    /**
     * PopupView per AdHandle id; destroyAdView destroys the wrapped MMFeedAd and drops the entry,
     * and getDefaultValue exposes the whole array.
     */
    public SparseArray<PopupView> defaultValue = new SparseArray<>();

    /**
     * FrameLayout per AdHandle id; setAdView detaches the view from its parent before removing the
     * entry.
     */
    public SparseArray<FrameLayout> TAG = new SparseArray<>();

    /**
     * Set by initAdPlacement to the cached count, clamped to the cached limit.
     */
    public int adView;

    /**
     * Starts at -2; getKey and setKey read and write it through an instance argument.
     */
    public int key = -2;

    public static SparseArray getDefaultValue(AppLifecycleImpl instance) {
        return instance.defaultValue;
    }

    public static int getKey(AppLifecycleImpl instance) {
        return instance.key;
    }

    /**
     * Returns the value just stored, so a caller can assign it and use it in one expression.
     */
    public static int setKey(AppLifecycleImpl instance, int value) {
        instance.key = value;
        return value;
    }

    /**
     * Forwards every argument unchanged to registerAdView; the raw List becomes the non-click
     * views.
     */
    public static void registerAd(AppLifecycleImpl instance,
                                  Activity activity,
                                  AdHandle client,
                                  PopupView adView,
                                  ViewGroup container,
                                  List nonClickViews,
                                  FrameLayout.LayoutParams params) {
        instance.registerAdView(activity, client, adView, container, nonClickViews, params);
    }

    /**
     * Runs showAd on the given view, which writes a state pair to its ad handle and logs it;
     * onAdClicked calls this before recording the click.
     */
    public static void clearAdView(AppLifecycleImpl instance, PopupView adView) {
        instance.showAd(adView);
    }

    /**
     * Delegates to destroyAdView, so a removed handle has its feed ad destroyed and its PopupView
     * entry dropped.
     */
    public void onAdRemoved(AdHandle handle) {
        destroyAdView(handle);
    }

    // ================= 初始化 =================
    public boolean initAdPlacement(String... args) {
        // The count and limit both come from the PrefsCache tied to the application context.
        AdCallback callback = PrefsCache.getInstance(
                AppContext.getContext().getApplication()
        );

        adView = callback.getCount();
        int count = callback.getLimit();

        // Clamp: count 12 with limit 10 gives adView 10, while count 7 with limit 10 stays 7. The
        // method returns true in every case.
        if (adView > count) adView = count;

        if (adView > count) {
            int threshold = 9 * count / 10;
        } else {
            int threshold = 9 * adView / 10;
        }

        return true;
    }

    // ================= View绑定 =================
    public void bindFeedView(final AdHandle client, final ViewGroup container) {
        ActionCallback.info(
                HexDecryptUtils.decrypt(new byte[]{}, 91),
                HexDecryptUtils.decrypt(new byte[]{}, 97)
        );

        // Without a registry, or with one that is not ready, the method returns before touching
        // the loaded flag or any view size.
        AdManagerRegistry registry = AdPlacement.registry;
        if (registry == null || !registry.isReady()) return;

        // cond1 is the registry's enabled state for the title. It is passed into check together
        // with title and subtitle, and only check's result feeds the branch below.
        boolean cond1 = registry.isEnabled(client.getTitle());
        boolean cond2 = registry.check(
                cond1,
                client.getTitle(),
                client.getSubtitle()
        );

        // Rejected branch: taken when check fails, or when the subtitle or the type matches one of
        // the listed values.
        if (!cond2
                || TextUtils.equals(client.getSubtitle(), HexDecryptUtils.decrypt(new byte[]{}, 102))
                || TextUtils.equals(client.getSubtitle(), Base64DecryptUtils.decrypt(new byte[]{}, 49))
                || TextUtils.equals(client.getType(), HexDecryptUtils.decrypt(new byte[]{}, 37))) {

            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 131)
                    + client.getType()
                    + HexDecryptUtils.decrypt(new byte[]{}, 198)
                    + client.getSubtitle();

            ActionCallback.info(HexDecryptUtils.decrypt(new byte[]{}, 226), msg);

            // Unless the type or subtitle matches one of these four values, the scheduler's view
            // for this subtitle is stretched to fill its parent.
            if (!TextUtils.equals(client.getType(), HexDecryptUtils.decrypt(new byte[]{}, 119))
                    && !TextUtils.equals(client.getType(), Base64DecryptUtils.decrypt(new byte[]{}, 193))
                    && !TextUtils.equals(client.getSubtitle(), HexDecryptUtils.decrypt(new byte[]{}, 164))
                    && !TextUtils.equals(client.getSubtitle(), Base64DecryptUtils.decrypt(new byte[]{}, 130))) {

                // getView must return a view for the subtitle, and that view's layout params must
                // be FrameLayout.LayoutParams for the cast to hold.
                FrameLayout view = TaskScheduler.getInstance().getView(client.getSubtitle());
                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) view.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
            }

            // The rejected path always ends with the handle marked not loaded, whether or not the
            // view was resized.
            client.setLoaded(false);

        } else {

            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 166)
                    + client.getType()
                    + HexDecryptUtils.decrypt(new byte[]{}, 78)
                    + client.getSubtitle();

            ActionCallback.info(Base64DecryptUtils.decrypt(new byte[]{}, 254), msg);

            // Accepted branch: with a container, the scheduler view for the subtitle is shrunk to
            // 1x1 pixel. Without a container, only the loaded flag changes.
            if (container != null) {
                FrameLayout view = TaskScheduler.getInstance()
                        .getView(client.getSubtitle());

                String info = HexDecryptUtils.decrypt(new byte[]{}, 8)
                        + client.getSubtitle();

                ActionCallback.log(HexDecryptUtils.decrypt(new byte[]{}, 112), info);

                ViewGroup.LayoutParams params = view.getLayoutParams();

                params.height = 1;
                params.width = 1;
                view.setLayoutParams(params);
            }

            client.setLoaded(true);
        }
    }

    // ================= 渲染控制 =================
    public static void setAdInfo(AppLifecycleImpl instance, AdHandle client, PopupView adView, ViewGroup container) {
        // Forwards to renderAd; onAdShown in registerAdView reaches rendering through this call.
        instance.renderAd(client, adView, container);
    }

    public final void showAd(PopupView placement) {
        ActionCallback.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 160),
                Base64DecryptUtils.decrypt(new byte[]{}, 99)
        );

        String state;
        String subState;

        // Video and non-video ads get different state pairs written to the handle, and that pair
        // is then logged. With no ad attached, no state is set and a third pair is only logged.
        if (placement.getAd() != null) {
            boolean isVideo = placement.getAd().isVideo();
            AdHandle ad = placement.getAd();

            if (isVideo) {
                ad.setState(
                        Base64DecryptUtils.decrypt(new byte[]{}, 150),
                        Base64DecryptUtils.decrypt(new byte[]{}, 23)
                );
                state = HexDecryptUtils.decrypt(new byte[]{}, 105);
                subState = Base64DecryptUtils.decrypt(new byte[]{}, 61);
            } else {
                ad.setState(
                        HexDecryptUtils.decrypt(new byte[]{}, 67),
                        HexDecryptUtils.decrypt(new byte[]{}, 215)
                );
                state = Base64DecryptUtils.decrypt(new byte[]{}, 144);
                subState = HexDecryptUtils.decrypt(new byte[]{}, 77);
            }
        } else {
            state = HexDecryptUtils.decrypt(new byte[]{}, 37);
            subState = Base64DecryptUtils.decrypt(new byte[]{}, 25);
        }

        ActionCallback.log(state, subState);
    }

    public void onAdShownInternal(AdHandle client, AdSlot placement) {
    }

    // ================= 核心渲染 =================
    public final void renderAd(AdHandle client, PopupView placement, ViewGroup container) {

        // Registry logging needs a ready handle and a non-null registry. It happens whether or not
        // the strategy later accepts the ad.
        if (client.isReady()) {
            AdManagerRegistry registry = AdPlacement.registry;
            if (registry != null) {
                registry.log(
                        client.getId(),
                        client.getTitle(),
                        client.getSubtitle()
                );
            }
        }

        // success stays false when no strategy is set, so in that case the handle ends up
        // invisible.
        boolean success = false;
        DisplayStrategy strategy = AdPlacement.strategy;

        if (strategy != null) {
            boolean check = strategy.check(
                    client.getTitle(),
                    client.getSubtitle(),
                    client.isReady(),
                    false,
                    false
            );

            // A failed check returns before setVisible, which leaves the handle's visibility as it
            // was.
            if (!check) return;

            // With a container, the strategy adds it under the handle's id, title and subtitle.
            // Without one, only a log entry is written, yet the ad still counts as shown.
            if (container != null) {
                ActionCallback.log(
                        Base64DecryptUtils.decrypt(new byte[]{}, 86),
                        HexDecryptUtils.decrypt(new byte[]{}, 73)
                );

                AdPlacement.strategy.add(
                        container,
                        client.getId(),
                        client.getTitle(),
                        client.getSubtitle()
                );

            } else {
                ActionCallback.log(
                        HexDecryptUtils.decrypt(new byte[]{}, 203),
                        Base64DecryptUtils.decrypt(new byte[]{}, 34)
                );
            }

            success = true;
        }

        client.setVisible(success);
    }

    public void setAdView(AdHandle client) {
        // Any exception during cleanup is swallowed, so entries removed before the throw stay
        // removed and the rest remain.
        try {
            int key = client.getId();
            this.client.remove(key);
            this.defaultValue.remove(key);

            FrameLayout view = TAG.get(key);
            // The FrameLayout entry is removed only when its view had a parent and was detached; a
            // view without a parent keeps its entry.
            if (view != null && view.getParent() != null) {
                ViewUtils.removeFromParent(view);
                TAG.remove(key);
            }
        } catch (Exception ignored) {
        }
    }

    public void destroyAdView(AdHandle client) {
        ActionCallback.log(
                HexDecryptUtils.decrypt(new byte[]{}, 218),
                Base64DecryptUtils.decrypt(new byte[]{}, 231)
        );

        // With a null handle, this method only writes the log line.
        if (client != null) {
            PopupView view = defaultValue.get(client.getId());

            if (view != null) {
                // The PopupView's ad view must be an MMFeedAd; destroy is called on it before the
                // entry is removed.
                MMFeedAd ad = (MMFeedAd) view.getAdView();
                if (ad != null) ad.destroy();

                defaultValue.remove(client.getId());
            }
        }
    }

    public void removeAdView(AdHandle placement) {
        // Calls loadAd, which requests a new feed ad for the handle.
        loadAd(placement);
    }

    public void refreshAd(AdHandle client) {
        // type must be non-null because equals is called on it. Only the four listed types trigger
        // loadAd; any other type leaves the handle untouched.
        String type = client.getType();
        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 41))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 183))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 206))) {
            loadAd(client);
        }
    }

    // ================= 注册广告 =================
    public final void registerAdView(Activity activity,
                                     final AdHandle client,
                                     final PopupView adView,
                                     final ViewGroup container,
                                     List<View> nonClickViews,
                                     FrameLayout.LayoutParams params) {

        ActionCallback.warn(
                HexDecryptUtils.decrypt(new byte[]{}, 210),
                Base64DecryptUtils.decrypt(new byte[]{}, 30)
        );

        // The container is the only click view; the non-click views come from the caller.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);

        // adView.getAdView() must hold the loaded MMFeedAd for this cast to succeed.
        MMFeedAd feedAd = (MMFeedAd) adView.getAdView();

        // bindFeedView runs before registerView, so the loaded flag and the scheduler view size
        // are settled before registration.
        bindFeedView(client, container);

        // The container is passed both as the ad container and as the custom view. The anonymous
        // listeners capture client, adView and container.
        feedAd.registerView(activity, container, container,
                clickViews, nonClickViews, params,
                new MMFeedAd.FeedAdInteractionListener() {

                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        // The handle is marked shown and reported to ShowTracker before renderAd
                        // runs through setAdInfo, which then sets its visibility.
                        client.markShown();
                        ActionCallback.log(
                                HexDecryptUtils.decrypt(new byte[]{}, 38),
                                Base64DecryptUtils.decrypt(new byte[]{}, 120)
                        );
                        ShowTracker.onAdShown(client);
                        setAdInfo(AppLifecycleImpl.this, client, adView, container);
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        String log = Base64DecryptUtils.decrypt(new byte[]{}, 172)
                                + error.errorCode
                                + Base64DecryptUtils.decrypt(new byte[]{}, 25)
                                + error.externalErrorCode
                                + Base64DecryptUtils.decrypt(new byte[]{}, 89)
                                + error.errorMessage;

                        ActionCallback.log(HexDecryptUtils.decrypt(new byte[]{}, 13), log);

                        // client.fail receives the SDK error code as a string, plus a detail
                        // string built from the external code and the message. The scheduler view
                        // for the subtitle is then removed.
                        client.fail(
                                HexDecryptUtils.decrypt(new byte[]{}, 232),
                                "",
                                String.valueOf(error.errorCode),
                                HexDecryptUtils.decrypt(new byte[]{}, 250)
                                        + error.externalErrorCode
                                        + HexDecryptUtils.decrypt(new byte[]{}, 162)
                                        + error.errorMessage
                        );

                        TaskScheduler.getInstance().removeView(client.getSubtitle());
                    }

                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        // showAd runs first and writes the handle's state; the click is recorded
                        // afterwards.
                        clearAdView(AppLifecycleImpl.this, adView);
                        client.markClicked();

                        ActionCallback.log(
                                Base64DecryptUtils.decrypt(new byte[]{}, 194),
                                Base64DecryptUtils.decrypt(new byte[]{}, 139)
                        );

                        // The container is tagged only when one exists; otherwise the case is just
                        // logged.
                        if (container != null) {
                            container.setTag(HexDecryptUtils.decrypt(new byte[]{}, 78));
                        } else {
                            ActionCallback.log(
                                    HexDecryptUtils.decrypt(new byte[]{}, 82),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 74)
                            );
                        }
                    }
                },
                new MMFeedAd.FeedAdVideoListener() {
                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        // Each video event calls getCallback again, so a callback set or cleared
                        // between events is honoured; with no callback, the event is dropped.
                        if (adView.getCallback() != null) {
                            adView.getCallback().onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        if (adView.getCallback() != null) {
                            adView.getCallback().onVideoAdStartPlay();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (adView.getCallback() != null) {
                            adView.getCallback().onVideoAdPaused();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        if (adView.getCallback() != null) {
                            adView.getCallback().onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        if (adView.getCallback() != null) {
                            adView.getCallback().onVideoAdComplete();
                        }
                    }

                    @Override
                    public void onVideoError(MMAdError error) {
                        if (adView.getCallback() != null) {
                            // Only the SDK error code and a prefixed message are forwarded; the
                            // external code is not.
                            adView.getCallback().onError(
                                    error.errorCode,
                                    HexDecryptUtils.decrypt(new byte[]{}, 162)
                                            + error.errorMessage
                            );
                        }
                    }

                    // Progress updates are ignored.
                    @Override
                    public void onProgressUpdate(long current, long total) {
                    }
                });
    }

    // ================= 加载广告 =================
    public void loadAd(AdHandle client) {
        Activity activity = AppContext.getContext().getActivity();

        // Without a current activity, the request fails on the handle and returns, because
        // MMAdFeed is built from an activity.
        if (activity == null) {
            ActionCallback.warn(
                    HexDecryptUtils.decrypt(new byte[]{}, 78),
                    Base64DecryptUtils.decrypt(new byte[]{}, 193)
            );
            client.fail(
                    Base64DecryptUtils.decrypt(new byte[]{}, 172),
                    HexDecryptUtils.decrypt(new byte[]{}, 186),
                    "",
                    ""
            );
            return;
        }

        // One ad is requested for the handle's ad unit id. FeedAdListenerImpl receives this
        // instance, the handle and the activity, and handles the load result.
        MMAdFeed ad = new MMAdFeed(activity, client.getAdUnitId());

        MMAdConfig config = new MMAdConfig();
        config.adCount = 1;
        config.setFeedActivity(activity);

        ad.load(config, new FeedAdListenerImpl(this, client, activity));
    }
}
