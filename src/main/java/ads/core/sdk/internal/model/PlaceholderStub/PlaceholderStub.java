/*
 * Holds one item's settings, built from a string-to-string attribute map. The constructor copies
 * five text values and parses three integers, and each value falls back to a default when its key
 * is absent. Getters and a few setters expose the fields afterwards. A null map leaves every field
 * at its Java default: false, null or 0.
 */
package ads.core.sdk.internal.model.PlaceholderStub;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class PlaceholderStub {
    public boolean enabled;
    public boolean countDown;
    public String defaultValue;
    public String client;
    public int adListener;
    public String adInfo;
    public int loadTime;
    public String adView;
    public String TAG;
    public int presenter;

    public String getClient() {
        return this.client;
    }

    /**
     * The narrowing cast keeps only the low 32 bits, so a long outside int range wraps; for
     * example, 4294967297L is stored as 1.
     */
    public void setLoadTime(long l) {
        this.loadTime = (int) l;
    }

    public String getAdView() {
        return this.adView;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public int getPresenter() {
        return this.presenter;
    }

    public int getAdListener() {
        return this.adListener;
    }

    public boolean isCountDown() {
        return this.countDown;
    }

    public void setCountDown(boolean z) {
        this.countDown = z;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getTag() {
        return this.TAG;
    }

    public int getLoadTime() {
        return this.loadTime;
    }

    public String getAdInfo() {
        return this.adInfo;
    }

    public PlaceholderStub(HashMap<String, String> hashMap) {
        // This is the shared fallback for the five text fields when their keys are missing.
        String str = "";
        if (hashMap != null) {
            this.client = getValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 0), str);
            this.adView = getValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 21), str);
            this.TAG = getValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 55), str);
            this.adInfo = getValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 193), str);
            this.defaultValue = getValue(hashMap, Base64DecryptUtils.decrypt(new byte[]{}, 71), str);
            String value = getValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 68));
            // Integer.parseInt throws NumberFormatException when the stored or default text is not
            // a decimal integer, so construction fails as a whole rather than leaving a partly
            // filled object.
            this.adListener = Integer.parseInt(value);
            this.loadTime = Integer.parseInt(getValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 185)));
            this.presenter = Integer.parseInt(getValue(hashMap, HexDecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 1)));
        }
    }

    /**
     * Presence is tested with containsKey, so a key mapped to null yields null instead of the
     * fallback str2.
     */
    public final String getValue(HashMap<String, String> hashMap, String str, String str2) {
        return hashMap.containsKey(str) ? hashMap.get(str) : str2;
    }
}
