/*
 * String helpers for URL-style text: rewriting named parameter values with a regular expression,
 * testing whether a URI's query contains any of a list of names, and building an encoded
 * name/value query from Compliance items. replaceParams calls replaceParam once per map entry; the
 * other methods stand alone.
 */
package core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.net;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.Logger3;
import core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.model.bean.Compliance;

public class AppContext2 {
    // Rewrites the value of the given parameter name in the trimmed string; returns the input unchanged otherwise
    public static String replaceParam(String str, String str2, String str3) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            String trim = str.trim();
            String trim2 = str2.trim();
            if (!TextUtils.isEmpty(trim) && !TextUtils.isEmpty(trim2)) {
                // The name becomes part of the regex pattern and str3 becomes the replaceAll
                // replacement, where '$' and '\\' carry special meaning.
                return trim.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 0x44) + trim2 + HexDecryptUtils.decrypt(new byte[]{}, 0x78), trim2 + HexDecryptUtils.decrypt(new byte[]{}, 0xd2) + str3);
            }
        }
        return str;
    }

    public static String replaceParams(String str, Map<String, String> map) {
        if (!TextUtils.isEmpty(str) && map != null && !map.isEmpty()) {
            // Entries are applied in the map's iteration order, and each rewrite sees the result
            // of the earlier ones, so overlapping names depend on that order; null entries are
            // skipped.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry == null) {
                    continue;
                } else {
                    str = replaceParam(str, entry.getKey(), entry.getValue());
                }
            }
        }
        return str;
    }

    public static boolean containsAnyQueryParam(String str, List<String> list) {
        boolean z = false;
        Uri uri;
        Set<String> queryParameterNames;
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            if (list != null && !list.isEmpty()) {
                try {
                    uri = Uri.parse(str);
                } catch (Exception e) {
                    uri = null;
                }
                if (uri == null) {
                    return false;
                }
                queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
                    Iterator<String> it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (queryParameterNames.contains(it.next())) {
                                z = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            return z;
        }
    }

    // Returns null if any entry fails to encode
    public static String buildQuery(List<Compliance> compliances) {
        StringBuffer stringBuffer = new StringBuffer();
        if (compliances != null) {
            for (Compliance compliance : compliances) {
                try {
                    // Items with a null value are skipped entirely, so they leave no name or
                    // delimiter in the output.
                    if (compliance.getValue() != null) {
                        stringBuffer.append(URLEncoder.encode(compliance.getName(), Base64DecryptUtils.decrypt(new byte[]{}, 0x7d))
                        ).append(Base64DecryptUtils.decrypt(new byte[]{}, 0x96))
                                .append(URLEncoder.encode(compliance.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 0xde)))
                                .append(HexDecryptUtils.decrypt(new byte[]{}, 0x98));
                    }
                } catch (Exception e) {
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{},
                            0x24), Base64DecryptUtils.decrypt(new byte[]{}, 0x95) + e.toString());
                    Logger3.log(Base64DecryptUtils.decrypt(new byte[]{},
                            0x4a), Base64DecryptUtils.decrypt(new byte[]{},
                            0xf9) + compliance.toString());
                    return null;
                }
            }
        }
        // Each pair ends with a delimiter, and deleteCharAt drops the last character of the
        // trailing one; a null list, or one where every item is skipped, gives an empty string
        // rather than null.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }
}
