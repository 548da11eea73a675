package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

/** Unwraps the extra JSON of an ad: a member "data" holding JSON text stands for the object. */
public class JsonProcessor {

    private static final JsonProcessor INSTANCE = new JsonProcessor();

    public static JsonProcessor getInstance() {
        return INSTANCE;
    }

    public JSONObject process(JSONObject object) {
        String data = object.optString("data", null);
        if (data != null) {
            try {
                return new JSONObject(data);
            } catch (Exception e) {
                return object;
            }
        }
        return object;
    }
}
