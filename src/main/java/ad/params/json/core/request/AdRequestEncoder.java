/*
 * Copies the fields of an AppContext2 into the caller's map as strings, adds one extra fixed
 * entry, and converts the map to a JSONObject. The map is changed in place: any entry it already
 * held stays in the result unless its key matches one written here, in which case it is
 * overwritten.
 */
package ad.params.json.core.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

public class AdRequestEncoder {

    public static JSONObject encode(AppContext2 request, Map<String, String> params) {

        // Concatenating with an empty string turns the long into decimal text, so 42 becomes "42".
        String arg3 = "" + request.getClient();
        params.put( HexDecryptUtils.decrypt(new byte[]{},
                14), arg3);

        String arg4 = request.getAdView();
        params.put(Base64DecryptUtils.decrypt(new byte[]{},
                197), arg4);

        // The a() calls on the tag, adInfo and adListener values throw NullPointerException if
        // that field is null, which leaves the map partly filled.
        String arg6 = request.getTag().a();
        params.put(Base64DecryptUtils.decrypt(new byte[]{},
                52), arg6);

        String arg7 = request.getAdInfo().a();
        params.put(Base64DecryptUtils.decrypt(new byte[]{},
                160), arg7);

        String arg8 = request.getAdListener().a();
        params.put( HexDecryptUtils.decrypt(new byte[]{},
                162), arg8);

        // If adView or defaultValue is null, org.json drops that key when putting a null value, so
        // the key is missing from the result.
        String arg9 = request.getDefaultValue();
        params.put(Base64DecryptUtils.decrypt(new byte[]{},
                36), arg9);

        String arg10 = "" + request.getLoadTime();
        params.put(Base64DecryptUtils.decrypt(new byte[]{},
                144), arg10);

        // The value here comes from the same arguments as the defaultValue key above.
        params.put(Base64DecryptUtils.decrypt(new byte[]{},
                17), Base64DecryptUtils.decrypt(new byte[]{},
                36));

        return toJson(params);
    }

    /**
     * Puts each map entry into a new JSONObject. If put throws, the stack trace is printed and the
     * object is returned with the entries added so far.
     */
    public static JSONObject toJson(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                jsonObject.put(param.getKey(), param.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
