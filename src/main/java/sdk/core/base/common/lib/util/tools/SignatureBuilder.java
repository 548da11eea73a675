/*
 * Builds a canonical request string from an SDK id, a signature value, a parameter list and a
 * platform id, then returns HashUtils.hash of it. Parameters are deduplicated, sorted by key and
 * URL-encoded, so equal parameter sets produce the same string regardless of input order.
 */
package sdk.core.base.common.lib.util.tools;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sdk.core.base.common.lib.model.param.RequestParam;
import sdk.core.base.common.lib.util.HashUtils;

public final class SignatureBuilder {
    /**
     * Builds the query string from the parameters sorted by key (duplicate keys keep the
     * last value) and returns its hash.
     */
    public static String buildSignature(String sdkId, String signature, List<RequestParam> paramList, String platformId) {
        StringBuilder queryr = new StringBuilder();
        StringBuilder paramr = new StringBuilder();
        // When paramList is null, the prefix carrying sdkId and signature is skipped, and the hash
        // covers only the trailing separator and platformId.
        if (paramList != null) {
            queryr.append(Base64DecryptUtils.decrypt(new byte[]{}, 98)).append(HexDecryptUtils.decrypt(new byte[]{11}, 1)).append(sdkId).append(Base64DecryptUtils.decrypt(new byte[]{}, 16)).append(signature).append(Base64DecryptUtils.decrypt(new byte[]{}, 8));
            Map<String, RequestParam> paramTmp = new HashMap<String, RequestParam>();
            List<String> keyList = new ArrayList<String>();
            Iterator iterator = paramList.iterator();

            while (iterator.hasNext()) {
                RequestParam params = (RequestParam) iterator.next();
                // Null entries and entries with empty keys are dropped. keyList records each key
                // once, while the map keeps the last RequestParam seen for that key.
                if (params != null && !TextUtils.isEmpty(params.getKey())) {
                    String key = params.getKey();
                    if (!paramTmp.containsKey(key)) {
                        keyList.add(key);
                    }

                    paramTmp.put(key, params);
                }
            }

            // Natural String order makes the output independent of list order; for example, keys
            // b, a become a then b, and uppercase sorts before lowercase.
            Collections.sort(keyList);
            Iterator keyIterator = keyList.iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                if (paramr.length() > 0) {
                    paramr.append(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                }

                // Both the key and the encoded value are passed through the single-argument
                // URLEncoder.encode, which uses the platform default charset.
                paramr.append(URLEncoder.encode(key)).append(HexDecryptUtils.decrypt(new byte[]{75}, 118)).append(URLEncoder.encode(((RequestParam) paramTmp.get(key)).getEncodedValue()));
            }
        }

        queryr.append(paramr.append(Base64DecryptUtils.decrypt(new byte[]{}, 239)).append(platformId).toString());
        return HashUtils.hash(queryr.toString());
    }
}
