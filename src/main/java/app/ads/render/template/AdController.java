package app.ads.render.template;

import java.util.HashMap;

/**
 * An overlay template's settings by name, e.g. its frame layout as JSON text.
 */
public class AdController {
    private final HashMap<String, String> values;

    public AdController(HashMap<String, String> values) {
        this.values = values;
    }

    public String decode(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
