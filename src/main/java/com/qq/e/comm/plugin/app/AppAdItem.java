package com.qq.e.comm.plugin.app;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONObject;

/** An app-download ad: the app's id, package, action code and whether it can be opened. */
public class AppAdItem extends AdItem {

    public AppAdItem(String posId, AdType adType, JSONObject data, long loadTime) {
        super(posId, adType, data, loadTime);
    }

    public String getPackageName() {
        return getAppInfo().getPackageName();
    }

    public int getActionCode() {
        return data.optInt("action_code");
    }

    public boolean isOpenable() {
        return data.optInt("openable") == 1;
    }

    public AdItem getAdItem() {
        return this;
    }
}
