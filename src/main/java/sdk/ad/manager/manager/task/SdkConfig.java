package sdk.ad.manager.manager.task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK switches, parsed from a JSON object text.
 */
public class SdkConfig {
    public final JSONObject values;

    public SdkConfig(JSONObject values) {
        this.values = values;
    }

    /**
     * Text that is not a valid JSON object yields null instead of throwing.
     */
    public static SdkConfig parse(String text) {
        try {
            return new SdkConfig(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A missing key gives def; a present key goes through optString, which turns non-string values
     * into their text.
     */
    public String getString(String key, String def) {
        return values.has(key) ? values.optString(key, def) : def;
    }
}
