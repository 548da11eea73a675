package sdk.core.internal.base.common.util.sign;

import sdk.core.base.common.lib.util.HashUtils;

public class SecurityDecryptManager {
    // Signs the request's host, path and query with the secret key.
    public static String sign(Object host, Object path, Object query, String key) {
        return HashUtils.hash(host + "&" + path + "&" + query + "&" + key);
    }
}
