/*
 * Holds three integer limits, each starting at 60, and an insertion-ordered map of string extras,
 * and renders them together as one readable string.
 */
package ads.banner.util.model.host.ads;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppContext2 {

    public int limitA = 60;
    public Map<String, String> extras = new LinkedHashMap<String, String>();
    public int limitB = 60;
    public int limitC = 60;

    @Override
    public String toString() {
        // Each value follows a label decoded at runtime, and a literal closing brace ends the
        // text.
        return HexDecryptUtils.decrypt(new byte[]{}, 62)
                + limitA + HexDecryptUtils.decrypt(new byte[]{}, 58)
                + extras
                + HexDecryptUtils.decrypt(new byte[]{}, 75)
                + limitB +
                Base64DecryptUtils.decrypt(new byte[]{}, 181) + limitC + '}';
    }
}
