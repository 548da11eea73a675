package com.qq.e.comm.plugin.report;

import org.json.JSONException;
import org.json.JSONObject;

/** The extra key/value pairs of one event report. */
public class ReportParams extends JSONObject {

    @Override
    public ReportParams put(String key, Object value) {
        try {
            super.put(key, value);
        } catch (JSONException e) {
            // a null key or a non-finite number is left out
        }
        return this;
    }
}
