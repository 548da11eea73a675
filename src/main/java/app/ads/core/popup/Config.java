/*
 * Reads a popup's settings from a string map by fixed key names and turns missing values into
 * defaults: empty text for names, "0" for sizes, 0 for counts. put writes back into the same map
 * the constructor received, and fail stores a short failure text and logs the rest.
 */
package app.ads.core.popup;

import android.util.Log;

import java.util.HashMap;

/**
 * A popup ad's settings by name: type, layout, image, id and box sizes.
 */
public class Config {
    /**
     * Not copied, so put changes the caller's map too.
     */
    private final HashMap<String, String> values;
    private final String typeName;
    private String failure;

    public Config(String typeName, HashMap<String, String> values) {
        this.typeName = typeName;
        this.values = values;
    }

    private String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return get("type");
    }

    public String getLayoutType() {
        return get("layout");
    }

    public String getImage() {
        return get("image");
    }

    public String getAdId() {
        return get("adId");
    }

    public String getDeepLink() {
        return get("deepLink");
    }

    // A size or position value; "0" when unset.
    public String getWidth(String key) {
        // Unlike get, an empty value also falls back, so both "" and a missing key give "0".
        String value = values.get(key);
        return value == null || value.isEmpty() ? "0" : value;
    }

    /**
     * Non-numeric text such as "12px" gives 0 instead of throwing.
     */
    public int getCount(String key) {
        try {
            return Integer.parseInt(getWidth(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void fail(String code, String message, String detail, String extra) {
        // Keeps only code and message; detail and extra reach the log line alone.
        failure = code + " " + message;
        Log.w("PopupConfig", failure + " " + detail + " " + extra);
    }

    public String getFailure() {
        return failure;
    }
}
