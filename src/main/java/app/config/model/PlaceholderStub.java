/*
 * Value object assembled through the nested CacheItem2 builder. Callers chain adView, tag, client
 * and defaultValue on a CacheItem2, then call build(), whose constructor copies each builder field
 * into a new PlaceholderStub. Both classes start client at -1 and defaultValue at false, and those
 * values reach the stub whenever the matching builder method is skipped. After building, only TAG
 * and adInfo have setters, though all five fields remain public.
 */
package app.config.model;

public class PlaceholderStub {

    public String adView;
    public String adInfo;
    public String TAG;
    public int client = -1;
    public boolean defaultValue = false;


    /**
     * Reads the builder only through CacheItem2's static accessors. A null builder throws
     * NullPointerException at the first one.
     */
    public PlaceholderStub(CacheItem2 builder) {
        this.client = CacheItem2.getClient(builder);
        this.adView = CacheItem2.getAdView(builder);
        this.defaultValue = CacheItem2.isDefaultValue(builder);
        this.TAG = CacheItem2.getTag(builder);
        this.adInfo = CacheItem2.getAdInfo(builder);
    }

    @Override
    public  String toString() {
        // Prints client, adView, defaultValue, TAG and adInfo in that order. The int client and
        // boolean defaultValue are printed without a trailing quote, while the string fields get
        // one.
        return com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 116) + client + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 15)  + adView + '\'' + com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 225) + defaultValue +com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 222) + TAG + '\'' + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 138) + adInfo + '\'' + '}';
    }


    public int getClient() {
        return client;
    }

    public String getAdView() {
        return adView;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public String getTag() {
        return TAG;
    }


    public void setTag(String TAG) {
        this.TAG = TAG;
    }


    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }


    /**
     * Each fluent method returns this so calls can chain. A builder can be reused: each build()
     * copies its current values, so later builder changes leave stubs that were already built
     * unchanged.
     */
    public static class CacheItem2 {

        public String adView;
        /**
         * No fluent method sets adInfo, so it stays null in the built stub unless this field is
         * assigned directly before build().
         */
        public String adInfo;
        public String TAG;
        public int client = -1;
        public boolean defaultValue = false;

        public static int getClient(CacheItem2 builder) {
            return builder.client;
        }

        public static String getAdView(CacheItem2 builder) {
            return builder.adView;
        }

        public static String getTag(CacheItem2 builder) {
            return builder.TAG;
        }

        public static boolean isDefaultValue(CacheItem2 builder) {
            return builder.defaultValue;
        }

        public static String getAdInfo(CacheItem2 builder) {
            return builder.adInfo;
        }

        public CacheItem2 adView(String adView) {
            this.adView = adView;
            return this;
        }


        /**
         * Stores its argument in TAG, which the stub later exposes through getTag.
         */
        public CacheItem2 tag(String sourceName) {
            this.TAG = sourceName;
            return this;
        }

        public CacheItem2 client(int client) {
            this.client = client;
            return this;
        }

        public CacheItem2 defaultValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }


        public PlaceholderStub build() {
            return new PlaceholderStub(this);
        }

    }
}
