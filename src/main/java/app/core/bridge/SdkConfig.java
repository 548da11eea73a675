/*
 * Holds a numeric type, a name and a string-to-string parameter map; setParams replaces the map's
 * contents and complete copies them into a map the caller supplies.
 */
package app.core.bridge;

import java.util.HashMap;

public class SdkConfig {
    private int type;
    private String name;
    private final HashMap<String, String> params = new HashMap<>();

    public SdkConfig() {
    }

    public SdkConfig(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Clears first, so a null argument leaves the map empty rather than keeping old entries.
     */
    public void setParams(HashMap<String, String> param) {
        params.clear();
        if (param != null) {
            params.putAll(param);
        }
    }

    /**
     * Adds every entry to out, overwriting keys it already holds; out must not be null.
     */
    public void complete(HashMap<String, String> out) {
        out.putAll(params);
    }
}
