package com.qq.e.comm.plugin.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.e.comm.plugin.core.GlobalContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ad ids to keep in the ad cache, with why (1 to install, 2 to open, 3 an extra splash ad);
 * written together on commit.
 */
public class CacheBatch {

    private final Map<String, Integer> entries = new LinkedHashMap<>();

    public void add(String adId, int reason) {
        if (adId != null && adId.length() > 0) {
            entries.put(adId, reason);
        }
    }

    public void commit() {
        if (entries.isEmpty()) {
            return;
        }
        Context context = GlobalContext.getInstance().getAppContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("gdt_ad_cache", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Integer> entry : entries.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        editor.apply();
        entries.clear();
    }
}
