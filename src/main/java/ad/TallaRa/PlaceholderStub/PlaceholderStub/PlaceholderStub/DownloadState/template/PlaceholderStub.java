/*
 * Wraps an asynchronous template-ad load and reports the result to a TemplateAd listener. loadAd
 * stores the listener and sends an AdRequest whose callback either reports a failure or records
 * the first returned ad. A successful load first passes that ad's DSP weights to the listener,
 * then stores the ad and signals onAdLoaded. show renders the stored ad, so it depends on a
 * successful load having happened first, and destroy releases the renderer.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.DownloadState.template;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.Logger3;
import ad.TallaRa.sdk.core.internal.common.error.AdError;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader.AdLoadCallback;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader.manager.AdLoaderProvider;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.loader.request.AdRequest;
import ad.internal.internal.internal.internal.template.view.AppContext2;

public class PlaceholderStub {
    public TemplateAd.TemplateAdLoadListener loadListener;
    public BaseAdInfo adInfo;
    public AppContext2 renderer = new AppContext2();

    public void loadAd(String placementId, final TemplateAd.TemplateAdLoadListener loadListener) {
        Logger3.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        // The listener is stored before the request is sent so that the callbacks, which read this
        // field through handleLoaded and handleFailure, can reach it.
        this.loadListener = loadListener;
        AdRequest request = new AdRequest();
        request.loadState = 1;
        request.placementId = placementId;
        // The retry count is carried as a string, so zero is sent as "0".
        request.retryCount = String.valueOf(0);
        request.callback = new AdLoadCallback() {
            @Override
            public void onAdFailed(AdError error) {
                Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 217) + error.getErrorCode());
                dispatchFailure(PlaceholderStub.this, error);
            }

            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                // A null or empty list counts as a failed load with ERROR_2001, so the listener
                // always gets exactly one of onAdLoaded or onAdLoadFailed here.
                if (ads == null || ads.size() <= 0) {
                    dispatchFailure(PlaceholderStub.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                // Only the first ad is used; any further entries in the list are ignored.
                BaseAdInfo ad = ads.get(0);
                if (ad == null) {
                    dispatchFailure(PlaceholderStub.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                Logger3.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 77));
                // Weights are delivered before handleLoaded, so the listener receives them before
                // onAdLoaded fires.
                dispatchDspWeight(PlaceholderStub.this, ad);
                dispatchLoaded(PlaceholderStub.this, ad);
            }
        };
        AdLoaderProvider.getLoader().loadAd(request);
    }

    /**
     * These static helpers only forward to the matching instance methods, so the inner callback
     * can reach this object through them.
     */
    public static void dispatchLoaded(PlaceholderStub templateAdImpl, BaseAdInfo ad) {
        templateAdImpl.handleLoaded(ad);
    }

    public static void dispatchDspWeight(PlaceholderStub templateAdImpl, BaseAdInfo ad) {
        templateAdImpl.invokeDspWeight(ad);
    }

    public static void dispatchFailure(PlaceholderStub templateAdImpl, AdError error) {
        templateAdImpl.handleFailure(error);
    }

    public final void handleLoaded(BaseAdInfo ad) {
        Logger3.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 11));
        // This stored ad is what show later renders; with no listener set, the ad is still stored
        // but no one is notified.
        this.adInfo = ad;
        if (this.loadListener != null) {
            this.loadListener.onAdLoaded();
        }
    }

    public final void handleFailure(AdError error) {
        Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 38) + error.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 165) + error.getErrorMsg());
        if (this.loadListener != null) {
            // The error code and message are passed through unchanged, and adInfo keeps any
            // earlier value.
            this.loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }

    // Hands the DSP weights to the listener through reflection when it is of the expected type.
    public final void invokeDspWeight(BaseAdInfo ad) {
        if (ad.getDspWeight() == null) {
            Logger3.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 224));
            return;
        }
        Method method;
        try {
            // The reflective call happens only when the listener's class string contains the
            // decrypted marker; otherwise the method does nothing. A null listener throws here and
            // ends up in the catch below.
            if (this.loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 26))) {
                Class clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 239));
                String decrypt = HexDecryptUtils.decrypt(new byte[]{}, 18);
                Class[] clsArr = new Class[1];
                clsArr[0] = JSONArray.class;
                method = clazz.getMethod(decrypt, clsArr);
                method.setAccessible(true);
                // The weights are passed as the single JSONArray argument, so a type mismatch or a
                // missing method is also caught and logged rather than thrown.
                method.invoke(this.loadListener, new Object[]{ad.getDspWeight()});
            }
        } catch (Exception e) {
            Logger3.logException(HexDecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 33), e);
        }
    }

    public void show(ViewGroup adViewGroup, TemplateAd.TemplateAdInteractionListener interactionListener) {
        Logger3.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 97));
        // If no load has succeeded, adInfo is still null when it is passed to the renderer.
        this.renderer.show(this.adInfo, adViewGroup, interactionListener);
    }

    public void destroy() {
        Logger3.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 44));
        // The field is public, so it is checked because it may have been set to null after
        // construction.
        if (this.renderer != null) {
            this.renderer.destroy();
        }
    }
}
