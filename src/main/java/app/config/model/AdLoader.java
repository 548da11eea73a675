/*
 * Mutable record of seven string fields, each reachable either as a public field or through a
 * getter and setter pair. ConfigHandler.apply receives one of these alongside a PlaceholderStub.
 */
package app.config.model;

public class AdLoader {

    public String adView;
    public String defaultValue;
    public String client;
    public String adListener;
    public String adInfo;
    public String loadTime;
    public String TAG;

    public AdLoader() {
    }

    /**
     * Only client is set here, so the other six fields start as null.
     */
    public AdLoader(String client) {
        this.client = client;
    }

    @Override
    public String toString() {
        // Builds the text in the order client, adView, defaultValue, TAG, adInfo, adListener,
        // loadTime, closing with a brace. Each value is preceded by a string from a
        // HexDecryptUtils or Base64DecryptUtils call and followed by a single quote. Null fields
        // print as "null".
        return com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 28) + client + '\'' + com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 134) + adView + '\'' + com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 249) + defaultValue + '\'' + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 181) + TAG + '\'' + com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 250) + adInfo + '\'' + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 71) + adListener + '\'' + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 54) + loadTime + '\'' + '}';
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setAdView(String adView) {
        this.adView = adView;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public void setClient(String client) {
        this.client = client;
    }

    /**
     * Writes the field TAG, which getTag reads back.
     */
    public void setTag(String TAG) {
        this.TAG = TAG;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getAdView() {
        return adView;
    }


    public String getDefaultValue() {
        return defaultValue;
    }


    public String getClient() {
        return client;
    }

    public String getAdListener() {
        return adListener;
    }

    public void setAdListener(String adListener) {
        this.adListener = adListener;
    }


    public String getAdInfo() {
        return adInfo;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public String getTag() {
        return TAG;
    }
}
