/*
 * JSON reads that return the default for a null object.
 */
package ads.sdk.core.PlaceholderStub.util;

import org.json.JSONObject;

public class JsonUtils {

    public static String getString(JSONObject json, String key, String def) {
        // The has check gives def for a missing key, while getInt relies on optInt giving def when
        // the value cannot be read as a number.
        return json != null && json.has(key) ? json.optString(key, def) : def;
    }

    public static int getInt(JSONObject json, String key, int def) {
        return json != null ? json.optInt(key, def) : def;
    }
}
