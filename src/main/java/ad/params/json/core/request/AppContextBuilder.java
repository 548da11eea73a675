/*
 * Collects request values through setters and then creates an AppContext2 from them. Each setter
 * returns the same builder, so calls chain in any order. build can be called more than once, and
 * each call makes a new object from the current fields.
 */
package ad.params.json.core.request;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AppContextBuilder {

    public long client;
    public String adView;
    public String defaultValue;
    public b TAG;
    public c_2 adInfo;
    public a_2 adListener;
    public long loadTime;

    /**
     * Defaults let build work with no setters: both longs are 0, both strings are empty, and the
     * three typed fields are NO_VALUE, NO_VALUE and CLICK.
     */
    public AppContextBuilder() {
        client = 0L;
        adView = "";
        defaultValue = "";
        TAG = b.NO_VALUE;
        adInfo = c_2.NO_VALUE;
        adListener = a_2.CLICK;
        loadTime = 0L;
    }


    /**
     * Setters accept null. A null string later leaves its key out of the JSON, and a null TAG,
     * adInfo or adListener makes encode throw.
     */
    public AppContextBuilder setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public AppContextBuilder setClient(long client) {
        this.client = client;
        return this;
    }

    public AppContextBuilder setLoadTime(long loadTime) {
        this.loadTime = loadTime;
        return this;
    }

    public AppContextBuilder setAdListener(a_2 adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppContextBuilder setTag(b TAG) {
        this.TAG = TAG;
        return this;
    }

    public AppContextBuilder setAdView(String adView) {
        this.adView = adView;
        return this;
    }

    public AppContextBuilder setAdInfo(c_2 adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    /**
     * Arguments follow the constructor's order. adView and defaultValue are both Strings, so
     * swapping them would still compile.
     */
    public AppContext2 build() {
        return new AppContext2(client,
                adView, defaultValue, TAG,
                adInfo, adListener, loadTime);
    }
}
