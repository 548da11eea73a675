package app.ads.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class ConfigParser {
    // Parses a JSON object into its top-level string values; bad text gives an empty map.
    public static HashMap<String, String> parseMap(String config) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(config);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            return map;
        }
        return map;
    }
}
