/*
 * Stores named maps of maps as JSON strings in the private "sdk_cache" preferences, using the
 * context from SdkContext. writeCache serialises a nested map, and readCache rebuilds it with
 * parseMap.
 */
package app.core.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.core.sdk.sdk.base.SdkContext;

/**
 * Named JSON caches kept in the SDK's preferences.
 */
public class Md5Utils {
    private static final String PREFS = "sdk_cache";

    private static SharedPreferences prefs() {
        // SdkContext.init must have run first. Otherwise getContext returns null and this call
        // throws.
        return SdkContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static HashMap<String, HashMap<String, String>> readCache(String name) {
        // readCache returns null in two cases: the name was never written, or the stored text is
        // not valid JSON.
        String text = prefs().getString(name, null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            HashMap<String, HashMap<String, String>> cache = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each top-level value must itself be a JSON object. If one is not, getJSONObject
                // throws and the whole read returns null, so one bad entry loses the entire cache.
                cache.put(key, parseMap(json.getJSONObject(key).toString()));
            }
            return cache;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void writeCache(String name, HashMap cache) {
        // new JSONObject(Map) also wraps nested maps. For example, {a={k=v}} is stored as
        // {"a":{"k":"v"}}, which readCache turns back into the same nesting. apply writes in the
        // background.
        prefs().edit().putString(name, new JSONObject(cache).toString()).apply();
    }

    public static HashMap<String, String> parseMap(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // getString turns non-string values into text, so {"n":5} gives n -> "5".
            map.put(key, json.getString(key));
        }
        return map;
    }
}
