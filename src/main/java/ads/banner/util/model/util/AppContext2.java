/*
 * Holds a long client, an int adView, an int defaultValue and a String TAG, set through overloaded
 * constructors and read through getters.
 */
package ads.banner.util.model.util;

public class AppContext2 {
    public int adView;
    public String TAG;

    public int defaultValue;
    public long client;

    /**
     * defaultValue keeps its default of 0 here, because only client, adView and TAG are assigned.
     */
    public AppContext2(long client, int adView, String TAG) {
        this.client = client;
        this.adView = adView;
        this.TAG = TAG;
    }

    public AppContext2(long client, int adView, int defaultValue, int ecpm) {
        this.client = client;
        this.adView = adView;
        this.defaultValue = defaultValue;
    }
    public AppContext2(long client, int adView, int defaultValue, String TAG) {
        this.client = client;
        this.adView = adView;
        this.defaultValue = defaultValue;
        this.TAG = TAG;
    }
    public AppContext2(long client, int adView, int defaultValue, long count) {
        this.client = client;
        this.adView = adView;
        this.defaultValue = defaultValue;
    }

    public long getClient() {
        return client;
    }

    /**
     * Returns null when the object was built by a constructor that does not assign TAG.
     */
    public String getTag() {
        return TAG;
    }

    public int getAdView() {
        return adView;
    }

    public int getDefaultValue() {
        return defaultValue;
    }
}
