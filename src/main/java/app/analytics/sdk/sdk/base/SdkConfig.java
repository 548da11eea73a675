package app.analytics.sdk.sdk.base;

import java.util.HashMap;

/**
 * Names set for the analytics SDK; a name not set stands for itself.
 */
public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    public final HashMap<String, String> values = new HashMap<>();

    public static SdkConfig getInstance() {
        return instance;
    }

    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? key : value;
    }
}
