/*
 * Renders an HTML template ad into a caller's container and relays what happens to it. show()
 * stores the ad, container and listener and records the show time, then on the main thread
 * replaces the container's views with a WebTemplateView loaded from the ad's H5 template. On
 * success, reportShow sends a view event through the tracker and an analytics event timed from
 * showTime, then notifies the listener; a missing ad or template goes to reportError with
 * ERROR_3008. The CloseListener built by createCloseListener carries the template's close, click,
 * privacy and permission actions back into these shared fields, and destroy releases the click
 * guard.
 */
package ad.internal.internal.internal.internal.template.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.template.web.WebTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import ad.TallaRa.sdk.core.internal.common.AppContext;
import ad.internal.internal.internal.internal.app.Logger3;
import ad.internal.internal.internal.internal.app.EventReporter;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader;
import ad.TallaRa.sdk.core.internal.common.analytics.AnalyticsReporter;
import ad.TallaRa.sdk.internal.core.tracker.PlaceholderStub;
import ad.internal.internal.internal.internal.model.AdInfo;
import ad.internal.internal.internal.internal.model.AdInfoCache;
import ad.internal.internal.internal.internal.holder.TallaRa;

public class AppContext2 {

    /**
     * Set on each show(); openWebView also uses it to find the hosting Activity.
     */
    public ViewGroup adContainer;
    public BaseAdInfo baseAdInfo;
    public TemplateAd.TemplateAdInteractionListener interactionListener;
    /**
     * Created anew on every show() and set to null after a close.
     */
    public WebTemplateView templateView;
    public PlaceholderStub<BaseAdInfo> tracker;
    public TallaRa<BaseAdInfo> clickGuard;

    /**
     * Milliseconds from System.currentTimeMillis() taken at show(), passed as the start time of
     * every analytics event.
     */
    public long showTime;

    /**
     * The tracker must be built first, because clickGuard is given that same tracker instance.
     */
    public AppContext2() {
        super();
        Context context = AppContext.getContext();
        tracker = new PlaceholderStub<>(context, HexDecryptUtils.decrypt(new byte[]{}, 32));
        clickGuard = new TallaRa<>(context, tracker);
    }

    /**
     * Called only after the template view has been added, so the view event, the analytics event
     * and onAdShow follow a successful render.
     */
    public final void reportShow() {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 7));
        reportEvent(AdEvent.VIEW);
        String upid = baseAdInfo.getUpId();
        BaseAdInfo adInfo = baseAdInfo;
        long startTime = showTime;
        AnalyticsReporter.reportAdEvent(upid, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 39), startTime, "");
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Only CLICK passes the template view's event info along, so for a click templateView must be
     * non-null; other events need only the ad.
     */
    public final void reportEvent(AdEvent event) {
        if (tracker == null) {
            return;
        }
        if (event == AdEvent.CLICK) {
            tracker.trackEvent(event, baseAdInfo, templateView.getViewEventInfo());
        } else {
            tracker.reportEvent(event, baseAdInfo);
        }
    }

    /**
     * Logs the code and message, sends an analytics event timed from showTime, then gives the
     * listener the same code and message through onAdRenderFailed.
     */
    public final void reportError(MimoAdError errorCode) {
        String errorString = HexDecryptUtils.decrypt(new byte[]{}, 98) + errorCode.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{}, 240) + errorCode.ERROR_MSG;
            Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 90), errorString);
        String upid = baseAdInfo.getUpId();
            BaseAdInfo adInfo = baseAdInfo;
        long startTime = showTime;
        AnalyticsReporter.reportAdEvent(upid, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 117), startTime, HexDecryptUtils.decrypt(new byte[]{}, 162));
        if (interactionListener != null) {
            interactionListener.onAdRenderFailed(errorCode.ERROR_CODE, errorCode.ERROR_MSG);
        }
    }

    /**
     * Returns without any effect on an empty url, a null container, or a container whose Activity
     * is missing or finished. Any exception is caught and logged, so callers never see a failure.
     */
    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url) || adContainer == null) {
                return;
            }
            Activity activity = EventReporter.getActivity(adContainer);
            if (activity == null || EventReporter.isActivityFinished(activity)) {
                return;
            }
            // the web page looks the ad up again by the id passed below
            AdInfoCache.put(baseAdInfo.getId(), baseAdInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // NEW_TASK lets the web page start as its own task rather than inside the caller's
            // back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 14), baseAdInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 249), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 240));
            activity.startActivity(intent);
            Logger3.i(Base64DecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 228));
        } catch (Exception e) {
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 57), e);
        }
    }

    /**
     * The fields are assigned before the work is posted, so the runnable and the later listener
     * callbacks read the values for this call. The launch activity is copied from the AdInfo
     * singleton onto the ad.
     */
    public void show(BaseAdInfo baseAdInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener interactionListener) {
        Logger3.w(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 246));
        showTime = System.currentTimeMillis();
        this.adContainer = container;
        this.baseAdInfo = baseAdInfo;
        if (baseAdInfo != null) {
            baseAdInfo.setLaunchActivity(AdInfo.getInstance().getLaunchActivity());
        }
        this.interactionListener = interactionListener;
        AdLoader.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first means a repeat show() replaces earlier content, and the
                    // container ends up empty even when an error is then reported.
                    adContainer.removeAllViews();
                    templateView = new WebTemplateView(AppContext.getContext());
                    if (baseAdInfo == null) {
                        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 190));
                        reportError(MimoAdError.ERROR_3008);
                        return;
                    }
                    if (TextUtils.isEmpty(baseAdInfo.getH5Template())) {
                        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 133));
                        reportError(MimoAdError.ERROR_3008);
                        return;
                    }
                    // The listener is attached before loadHtml, so callbacks the page makes while
                    // it loads already have a handler.
                    templateView.setTemplateUIControllerAdListener(createCloseListener());
                    templateView.loadHtml(baseAdInfo.getH5Template());
                    adContainer.addView(templateView);
                    reportShow();
                }catch (Exception e){
                    Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 240), e);
                    if (AppContext2.this.interactionListener != null) {
                        AppContext2.this.interactionListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    /**
     * Each callback reads the current fields, so it acts on whatever ad and container the most
     * recent show() set.
     */
    public final CloseListener createCloseListener() {
        return new CloseListener() {
            @Override
            public void onClose() {
                // The view is removed on the main thread, but onAdDismissed runs right away on the
                // calling thread, so the dismissal can be reported before the removal happens.
                AdLoader.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adContainer.removeView(templateView);
                        templateView = null;
                        reportEvent(AdEvent.CLOSE);

                    }
                });
                if (interactionListener != null) {
                    interactionListener.onAdDismissed();
                }
            }

            @Override
            public void onClick(String clickType) {
                // A click that clickGuard rejects produces no area report, no CLICK event and no
                // onAdClick.
                ClickAreaType clickAreaType = ClickAreaType.typeOf(clickType);
                if (!clickGuard.canClick(baseAdInfo, clickAreaType)) {
                    return;
                }

                clickGuard.reportClickArea(baseAdInfo, clickAreaType);

                reportEvent(AdEvent.CLICK);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onPrivacy() {
                // The privacy and permission links both go through openWebView, which ignores an
                // empty url.
                AppContext2.this.openWebView(baseAdInfo.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                AppContext2.this.openWebView(baseAdInfo.getAppPermission());
            }
        };
    }

    /**
     * Releases the click guard and empties the container, but leaves the other fields set and
     * reports no event.
     */
    public void destroy() {

        Logger3.w(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 210));
        if(clickGuard != null){
            clickGuard.release();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

    }

    /**
     * The callbacks a WebTemplateView makes back into this class, and createCloseListener supplies
     * the only implementation.
     */
    public interface CloseListener {
        void onClose();
        void onClick(String clickArea);
        void onPrivacy();
        void onPermission();
    }
}
