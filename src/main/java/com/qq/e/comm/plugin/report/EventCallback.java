/*
 * Names the ad an event concerns; EventManager copies posId, adKey and the ad type id into each
 * event, and create fills these from an AdItem.
 */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONObject;

/** The ad an event is about: position, ad type, ad key and the ad's data. */
public class EventCallback {

    public String posId;
    public AdType adType;
    /**
     * create stores the ad id here, so the key that gets reported is the ad id.
     */
    public String adKey;
    public JSONObject adData;

    public static EventCallback create(AdItem adItem) {
        EventCallback callback = new EventCallback();
        // A null AdItem gives a callback whose fields are all null.
        if (adItem != null) {
            callback.setPosId(adItem.getPosId()).setAdType(adItem.getAdType()).setAdKey(adItem.getAdId());
        }
        return callback;
    }

    public EventCallback setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public EventCallback setAdType(AdType adType) {
        this.adType = adType;
        return this;
    }

    public EventCallback setAdKey(String adKey) {
        this.adKey = adKey;
        return this;
    }

    public EventCallback setAdData(JSONObject adData) {
        this.adData = adData;
        return this;
    }
}
