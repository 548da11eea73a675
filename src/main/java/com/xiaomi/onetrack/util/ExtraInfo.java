/*
 * Wraps one JSON object; toJson returns that same live object, not a copy.
 */
package com.xiaomi.onetrack.util;

import org.json.JSONObject;

public class ExtraInfo {
    private final JSONObject values = new JSONObject();

    public JSONObject toJson() {
        return values;
    }
}
