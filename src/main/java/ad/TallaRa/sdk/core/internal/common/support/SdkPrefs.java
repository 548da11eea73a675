/*
 * Keeps one string under a fixed key in a dedicated preference file, returning an empty string
 * when nothing has been saved yet.
 */
package ad.TallaRa.sdk.core.internal.common.support;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.TallaRa.sdk.core.internal.common.PrefsCache;

public class SdkPrefs {
    public static PrefsCache prefs = new PrefsCache(HexDecryptUtils.decrypt(new byte[]{}, 137));
    public static String getStoredValue() {
        return prefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 138), "");
    }

    public static void setStoredValue(String value) {
        prefs.putString(Base64DecryptUtils.decrypt(new byte[]{}, 138), value);
    }
}
