/*
 * Requests a popup ad configuration over HTTP and reports how the load went. init must run first:
 * it stores the context, the request parameters and the start time, which buildRequest, parseAd
 * and onAdLoaded all read through adInfo, TAG and adListener. loadAd hands the context and two
 * fixed strings to the inherited buildAd. buildRequest and parseAd override base-class hooks: one
 * builds a POST whose body is a single JSON query parameter, and the other turns the response text
 * into a PopupConfig. The result is reported once from init, and again from onAdLoaded when a
 * non-empty ad arrives.
 */
package ad.sdk.core.internal.module.loader;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.internal.module.loader.base.AppLifecycleImpl;
import ad.sdk.core.internal.module.common.AppContext;
import ad.sdk.core.internal.module.common.Logger3;
import ad.sdk.core.internal.module.loader.base.AdData;
import ad.sdk.core.internal.module.loader.base.LoadedAd;
import ad.sdk.core.internal.module.loader.model.PopupConfig;
import ad.sdk.core.internal.module.loader.model.TallaRa;
import ad.sdk.core.internal.module.common.device.ClientInfo;
import ad.sdk.core.internal.module.common.util.AdUtil;
import ad.sdk.core.internal.module.common.report.AdReporter;

public class AppContext2 extends AppLifecycleImpl<PopupConfig> {
    /**
     * 广告请求参数
     */
    public TallaRa TAG;
    /**
     * 上下文
     */
    public Context adInfo;
    /**
     * 加载广告开始时间
     */
    public long adListener;

    public AppContext2(String tag) {
        super(tag);
    }

    /**
     * Records the start time before loading so every report from this load shares it as its
     * timestamp. A null result is returned without any report.
     */
    public AdData<PopupConfig> init(Context context, TallaRa networkRequest) {
        this.adInfo = context;
        this.TAG = networkRequest;
        adListener = System.currentTimeMillis();
        AdData<PopupConfig> result = loadAd();
        if (result != null) {
            String event;
            String source;
            String detail;
            // An empty result is reported with an empty detail and is checked before the error
            // code.
            if (result.isEmpty()) {
                event = Base64DecryptUtils.decrypt(new byte[]{}, 125);
                source = Base64DecryptUtils.decrypt(new byte[]{}, 160);
                detail = "";
            } else if (result.getAdInfo() != null && result.getAdInfo().getCode() != 0) {
                detail = result.getAdInfo().getCode() + "";
                event = Base64DecryptUtils.decrypt(new byte[]{}, 44);
                source = HexDecryptUtils.decrypt(new byte[]{}, 242);
            } else {
                // This branch covers a non-empty result whose info is null or has code 0, and
                // reports the name of its state.
                detail = result.getState().name();
                event = Base64DecryptUtils.decrypt(new byte[]{}, 225);
                source = HexDecryptUtils.decrypt(new byte[]{}, 159);
            }
            AdReporter.report(TAG.client, event, source, adListener, detail);
        }
        return result;
    }

    @Override
    public void onAdLoaded(LoadedAd ad, long loadTime) {
        // The base handling runs first. A null or empty ad is then neither logged nor reported.
        super.onAdLoaded(ad, loadTime);
        if (ad != null && !ad.isEmpty()) {
            Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 113),
                    Base64DecryptUtils.decrypt(new byte[]{}, 29));
            AdReporter.report(TAG.client, Base64DecryptUtils.decrypt(new byte[]{}, 126),
                    HexDecryptUtils.decrypt(new byte[]{}, 250),
                    loadTime,
                    HexDecryptUtils.decrypt(new byte[]{}, 4) + ad.getTitle());
        }
    }

    public AdData<PopupConfig> loadAd() {
        return this.buildAd(adInfo, HexDecryptUtils.decrypt(new byte[]{}, 16),
                Base64DecryptUtils.decrypt(new byte[]{}, 89));
    }

    @Override
    public HttpRequest buildRequest() {
        // url is inherited. The method is set before the try, so the request is still a POST if
        // building the body fails.
        HttpRequest request = HttpRequest.create(url);
        request.setMethod(HttpRequest.Method.POST);
        // Any failure here is logged and the request is returned anyway, keeping only the
        // parameters added before the failure.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), buildSignJson());
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 25),
                    ClientInfo.getAppInfo(adInfo));
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 205),
                    ClientInfo.getDeviceId(adInfo));
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 19), buildTagArray());
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 236), buildExtra());
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 129),
                    AdUtil.signParams(adInfo, TAG.sdkVersion));
            // The whole JSON object built above is sent as one query parameter string.
            request.addQueryParam(HexDecryptUtils.decrypt(new byte[]{}, 131),
                    jsonObject.toString());
            request.addQueryParam(Base64DecryptUtils.decrypt(new byte[]{}, 62), TAG.client);
            // The constant 2.1 is sent as the text "2.1".
            request.addQueryParam(HexDecryptUtils.decrypt(new byte[]{}, 11),
                    String.valueOf(2.1));
            request.addHeader(Base64DecryptUtils.decrypt(new byte[]{}, 173),
                    Base64DecryptUtils.decrypt(new byte[]{}, 102));
            // Debug logging of the body and the request only happens when AppContext.isEnabled()
            // is true.
            if (AppContext.isEnabled()) {
                Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 100),
                        Base64DecryptUtils.decrypt(new byte[]{}, 75), jsonObject.toString());
                Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 146),
                        Base64DecryptUtils.decrypt(new byte[]{}, 69), request.toString());
            }
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 181),
                    HexDecryptUtils.decrypt(new byte[]{}, 234), e);
        }
        return request;
    }

    @Override
    public String getTag() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 108);
    }

    @Override
    public PopupConfig parseAd(String jsonObject) {
        try {
            PopupConfig ad = PopupConfig.parse(jsonObject);
            // Reporting is switched on or off from a flag in the ad's JSON data. A missing flag
            // counts as true, and invalid ads or ads without data leave the switch as it was.
            if (ad.isValid() && ad.getJsonData() != null) {
                AdReporter.setEnabled(ad.getJsonData()
                        .optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 151), true));
            }
            return ad;
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 67),
                    HexDecryptUtils.decrypt(new byte[]{}, 154), e);
            AdReporter.report(TAG.client,
                    Base64DecryptUtils.decrypt(new byte[]{}, 42),
                    HexDecryptUtils.decrypt(new byte[]{}, 65),
                    adListener, e.getMessage());
            return null;
        }
    }

    /**
     * Adds one fixed entry to the sign object from ClientInfo and returns that same object. A
     * JSONException reaches buildRequest, which catches it.
     */
    public final JSONObject buildSignJson() throws JSONException {
        JSONObject encTag = ClientInfo.getSign(adInfo);
        encTag.put(HexDecryptUtils.decrypt(new byte[]{}, 69),
                Base64DecryptUtils.decrypt(new byte[]{}, 125));
        return encTag;
    }

    public final JSONArray buildTagArray() {
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 69), TAG.client);
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 42), TAG.packageName);
            // The object is added only after both puts succeed, so a failure leaves the array
            // empty.
            array.put(object);
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 236),
                    HexDecryptUtils.decrypt(new byte[]{}, 20), e);
        }

        return array;
    }

    public final JSONObject buildExtra() {
        JSONObject extra = new JSONObject();
        try {
            // Holds one fixed entry. If the put throws, an empty object is returned.
            extra.put(HexDecryptUtils.decrypt(new byte[]{}, 173),
                    HexDecryptUtils.decrypt(new byte[]{}, 1));
        } catch (Exception ignore) {

        }
        return extra;
    }
}
