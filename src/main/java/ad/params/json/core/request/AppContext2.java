/*
 * Holds the values that AdRequestEncoder reads: client and loadTime as longs, adView and
 * defaultValue as strings, and three values of imported types. The constructor stores its
 * arguments as given, without checks.
 */
package ad.params.json.core.request;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AppContext2 {

    /**
     * The fields are public, so they can be changed after construction, and each getter returns
     * whatever value is current.
     */
    public long client;
    public String adView;
    public String defaultValue;
    public b TAG;
    public c_2 adInfo;
    public a_2 adListener;
    public long loadTime;

    public AppContext2(long client,
                       String adView, String defaultValue, b TAG,
                       c_2 adInfo, a_2 adListener, long loadTime) {
        this.client = client;
        this.adView = adView;
        this.defaultValue = defaultValue;
        this.TAG = TAG;
        this.adInfo = adInfo;
        this.adListener = adListener;
        this.loadTime = loadTime;
    }

    public long getClient() {
        return client;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getAdView() {
        return adView;
    }


    public c_2 getAdInfo() {
        return adInfo;
    }


    /**
     * Returns the TAG field, which AdRequestEncoder calls a() on.
     */
    public b getTag() {
        return TAG;
    }


    public a_2 getAdListener() {
        return adListener;
    }

    public String getDefaultValue() {
        return defaultValue;
    }


}
