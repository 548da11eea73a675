/*
 * Turns an ad request's config into params carrying the position id and, when there is one, the ad
 * type id, and files reports that join those params with the given data and signature through
 * EventManager.
 */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdRequestConfig;

import org.json.JSONObject;

/** The request parameters of an ad request, and reports made with them. */
public class AdParamBuilder {

    public static JSONObject build(AdRequestConfig config) {
        JSONObject params = new JSONObject();
        try {
            params.put("posid", config.getPosId());
            // Without an ad type the adtype key is left out rather than set to null.
            if (config.getAdType() != null) {
                params.put("adtype", config.getAdType().getId());
            }
        } catch (Exception e) {
            // left with what was put
        }
        return params;
    }

    public static void report(int id, JSONObject data, AdRequestConfig config, String sig) {
        ReportParams params = new ReportParams().put("data", data).put("req", build(config)).put("sig", sig);
        EventCallback callback = new EventCallback();
        // A null config still reaches build, whose catch then leaves the req params empty; only
        // the callback skips it.
        if (config != null) {
            callback.setPosId(config.getPosId()).setAdType(config.getAdType());
        }
        EventManager.report(id, callback, null, params);
    }
}
