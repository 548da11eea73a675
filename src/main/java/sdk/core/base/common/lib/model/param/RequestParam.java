/*
 * Holds one request parameter, with its value URL-encoded on demand.
 */
package sdk.core.base.common.lib.model.param;

import java.net.URLEncoder;

/**
 * One request parameter: its key and value.
 */
public class RequestParam {
    private final String key;
    private final String value;

    public RequestParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getEncodedValue() {
        // A null value encodes as an empty string; the one-argument URLEncoder.encode uses the
        // platform default charset and turns spaces into +.
        return value == null ? "" : URLEncoder.encode(value);
    }
}
