package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.qq.e.comm.plugin.core.GlobalContext;

import java.util.UUID;

/** The install's id pair: a random id made on first use and the time it was made. */
public class IdPairProvider {

    public static synchronized Pair<String, Long> getIdPair() {
        SharedPreferences prefs = GlobalContext.getInstance().getContext().getSharedPreferences("gdt_ids", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        long time = prefs.getLong("time", 0);
        if (id == null) {
            id = UUID.randomUUID().toString();
            time = System.currentTimeMillis();
            prefs.edit().putString("id", id).putLong("time", time).apply();
        }
        return new Pair<>(id, time);
    }
}
