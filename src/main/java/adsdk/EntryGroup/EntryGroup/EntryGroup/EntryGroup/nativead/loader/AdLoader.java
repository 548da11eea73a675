/*
 * Loads one native ad for a placement and reports the outcome to a caller-supplied listener. load
 * stores the listener, builds a request and hands it to the shared AdRequestLoader; its callback
 * posts the result through the view from AppContext, and onAdsLoaded or onLoadFailed then runs. On
 * success, the first ad info goes to the AppContext2 view and is wrapped in a NativeAdHolder for
 * the listener. registerView and refresh act on that same view object.
 */
package adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.nativead.loader;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.common.Logger;
import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.common.error.AdFailure;
import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net.AdLoadCallback;
import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net.dispatch.AdRequestLoader;
import adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.net.request.AdRequest;
import adsdk.lib.internal.ad.core.feed.nativead.AppContext2;

public class AdLoader {

    /**
     * Created once in the constructor and reused by every load, registerView and refresh call.
     */
    public AppContext2 adView;
    /**
     * Null until load runs, and while it is null, results are dropped.
     */
    public NativeAd.NativeAdLoadListener client;

    public AdLoader() {
        adView = new AppContext2();
    }

    /**
     * 加载广告
     */
    public void load(String pId, NativeAd.NativeAdLoadListener adListener) {
        // The callbacks read this field when they are delivered, so if load is called again first,
        // an earlier request's result reaches the newer listener.
        client = adListener;
        AdRequest placeholderStub = new AdRequest();
        placeholderStub.type = 1;
        placeholderStub.placeId = pId;
        placeholderStub.sequence = String.valueOf(1);
        placeholderStub.callback = new AdLoadCallback() {
            @Override
            public void onSuccess(final List<BaseAdInfo> adInfoList) {
                // Posting through the view makes the listener calls run on that view's thread
                // rather than on whichever thread invokes the callback.
                adsdk.core.base.common.internal.util.AppContext.getAdView().post(new Runnable() {
                    @Override
                    public void run() {
                        onAdsLoaded(adInfoList);
                    }
                });
            }

            @Override
            public void onError(final AdFailure adFailure) {
                adsdk.core.base.common.internal.util.AppContext.getAdView().post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadFailed(adFailure);
                    }
                });
            }
        };
        AdRequestLoader.getLoader().load(placeholderStub);
    }

    public void registerView(View view, NativeAd.NativeAdInteractionListener interactionListener) {
        adView.bind(view, interactionListener);
    }

    public final void onAdsLoaded(List<BaseAdInfo> adInfoList) {
        AdFailure adFailure = null;
        // Only the first entry is used. A null list, an empty list or a null first entry all end
        // as an ERROR_2001 failure.
        if (adInfoList != null && adInfoList.size() > 0) {
            BaseAdInfo adInfo = adInfoList.get(0);
            if (adInfo != null) {
                // The weight hand-off happens before onAdLoadSuccess, so the listener can receive
                // the weights ahead of the holder.
                handleDspWeight(adInfo);
                adView.setAdInfo(adInfo);
                NativeAdHolder holder = new NativeAdHolder();
                holder.setInfo(adInfo);
                if (client != null) {
                    client.onAdLoadSuccess(holder);
                }
                return;
            } else {
                adFailure = new AdFailure(MimoAdError.ERROR_2001);
            }
        } else {
            adFailure = new AdFailure(MimoAdError.ERROR_2001);
        }

        onLoadFailed(adFailure);
    }

    public final void onLoadFailed(AdFailure adFailure) {
        if (client != null) {
            // adFailure must be non-null here, because its code and message are forwarded as they
            // are.
            client.onAdLoadFailed(adFailure.getCode(), adFailure.getMessage());
        }
    }

    /**
     * Hands the DSP weights to the load listener by reflection when the listener is of the expected type.
     */
    public final void handleDspWeight(BaseAdInfo adInfo) {
        // Without weights, only a log line is written and the listener is not called.
        if (adInfo.getDspWeight() == null) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 194));
            return;
        }
        try {
            // The call is made only when the listener's class text contains a fixed string. It
            // looks up a public method taking one JSONArray and invokes it with the weights. Any
            // exception, including a null client or a missing class or method, is logged and
            // swallowed, so the success path continues.
            if (client.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
                Class clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 109));
                String m = HexDecryptUtils.decrypt(new byte[]{}, 209);
                Method method = clazz.getMethod(m, JSONArray.class);
                method.setAccessible(true);
                method.invoke(client, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 187), e);
        }
    }

    public void refresh() {
        // refresh goes straight to the view and does not issue a new request through
        // AdRequestLoader.
        if (adView != null) {
            adView.loadAd();
        }
    }
}
