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

    public ViewGroup defaultValue;
    public BaseAdInfo adListener;
    public TemplateAd.TemplateAdInteractionListener adView;
    public WebTemplateView client;
    public PlaceholderStub<BaseAdInfo> adInfo;
    public TallaRa<BaseAdInfo> TAGd;

    public long loadTime;

    public AppContext2() {
        super();
        Context context = AppContext.getContext();
        adInfo = new PlaceholderStub<>(context, HexDecryptUtils.decrypt(new byte[]{}, 32));
        TAGd = new TallaRa<>(context, adInfo);
    }

    public final void reportShow() {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 7));
        reportEvent(AdEvent.VIEW);
        String upid = adListener.getUpId();
        BaseAdInfo adInfo = adListener;
        long startTime = loadTime;
        AnalyticsReporter.reportAdEvent(upid, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 39), startTime, "");
        if (adView != null) {
            adView.onAdShow();
        }
    }

    public final void reportEvent(AdEvent event) {
        if (adInfo == null) {
            return;
        }
        if (event == AdEvent.CLICK) {
            adInfo.trackEvent(event, adListener, client.getViewEventInfo());
        } else {
            adInfo.reportEvent(event, adListener);
        }
    }

    public final void reportError(MimoAdError errorCode) {
        String errorString = HexDecryptUtils.decrypt(new byte[]{}, 98) + errorCode.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{}, 240) + errorCode.ERROR_MSG;
            Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 90), errorString);
        String upid = adListener.getUpId();
            BaseAdInfo adInfo = adListener;
        long startTime = loadTime;
        AnalyticsReporter.reportAdEvent(upid, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 117), startTime, HexDecryptUtils.decrypt(new byte[]{}, 162));
        if (adView != null) {
            adView.onAdRenderFailed(errorCode.ERROR_CODE, errorCode.ERROR_MSG);
        }
    }

    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url) || defaultValue == null) {
                return;
            }
            Activity activity = EventReporter.getActivity(defaultValue);
            if (activity == null || EventReporter.isActivityFinished(activity)) {
                return;
            }
            // the web page looks the ad up again by the id passed below
            AdInfoCache.put(adListener.getId(), adListener);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 14), adListener.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 249), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 240));
            activity.startActivity(intent);
            Logger3.i(Base64DecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 228));
        } catch (Exception e) {
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 57), e);
        }
    }

    public void show(BaseAdInfo adListener, ViewGroup container, TemplateAd.TemplateAdInteractionListener adView) {
        Logger3.w(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 246));
        loadTime = System.currentTimeMillis();
        this.defaultValue = container;
        this.adListener = adListener;
        if (adListener != null) {
            adListener.setLaunchActivity(AdInfo.getInstance().getLaunchActivity());
        }
        this.adView = adView;
        AdLoader.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    defaultValue.removeAllViews();
                    client = new WebTemplateView(AppContext.getContext());
                    if (adListener == null) {
                        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 190));
                        reportError(MimoAdError.ERROR_3008);
                        return;
                    }
                    if (TextUtils.isEmpty(adListener.getH5Template())) {
                        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 18), HexDecryptUtils.decrypt(new byte[]{}, 133));
                        reportError(MimoAdError.ERROR_3008);
                        return;
                    }
                    client.setTemplateUIControllerAdListener(createCloseListener());
                    client.loadHtml(adListener.getH5Template());
                    defaultValue.addView(client);
                    reportShow();
                }catch (Exception e){
                    Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 240), e);
                    if (AppContext2.this.adView != null) {
                        AppContext2.this.adView.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    public final CloseListener createCloseListener() {
        return new CloseListener() {
            @Override
            public void onClose() {
                AdLoader.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        defaultValue.removeView(client);
                        client = null;
                        reportEvent(AdEvent.CLOSE);

                    }
                });
                if (adView != null) {
                    adView.onAdDismissed();
                }
            }

            @Override
            public void onClick(String clickType) {
                ClickAreaType clickAreaType = ClickAreaType.typeOf(clickType);
                if (!TAGd.canClick(adListener, clickAreaType)) {
                    return;
                }

                TAGd.reportClickArea(adListener, clickAreaType);

                reportEvent(AdEvent.CLICK);
                if (adView != null) {
                    adView.onAdClick();
                }
            }

            @Override
            public void onPrivacy() {
                AppContext2.this.openWebView(adListener.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                AppContext2.this.openWebView(adListener.getAppPermission());
            }
        };
    }

    public void destroy() {

        Logger3.w(HexDecryptUtils.decrypt(new byte[]{}, 45), Base64DecryptUtils.decrypt(new byte[]{}, 210));
        if(TAGd != null){
            TAGd.release();
        }
        if (defaultValue != null) {
            defaultValue.removeAllViews();
        }

    }

    public interface CloseListener {
        void onClose();
        void onClick(String clickArea);
        void onPrivacy();
        void onPermission();
    }
}
