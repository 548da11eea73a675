package com.qq.e.comm.plugin.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The SDK's config values, kept in a preferences file. A value scoped to a position or app id is
 * stored under its key as a JSON object of id to value; a plain value under the key serves every id.
 */
public class SdkConfig {

    private final SharedPreferences prefs;
    private final RuntimeInfo runtimeInfo = new RuntimeInfo();

    public SdkConfig(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Object raw(String key, String id) {
        Object value = prefs.getAll().get(key);
        if (id != null && value instanceof String) {
            try {
                JSONObject scoped = new JSONObject((String) value);
                return scoped.has(id) ? scoped.get(id) : null;
            } catch (Exception e) {
                // not a scoped value: it serves every id
            }
        }
        return value;
    }

    private int toInt(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? def : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        return toInt(raw(key, null), def);
    }

    public int getInt(String key, String id, int def) {
        return toInt(raw(key, id), def);
    }

    public int getIntValue(String key, int def) {
        return getInt(key, def);
    }

    public int getInteger(String key, int def) {
        return getInt(key, def);
    }

    public int getScopedIntValue(String key, String posId, int def) {
        return getInt(key, posId, def);
    }

    public int getPlacementInt(String key, String placementId, int def) {
        return getInt(key, placementId, def);
    }

    public int queryFlag(String key, String id, int def) {
        return getInt(key, id, def);
    }

    public String getString(String key) {
        return getString(key, (String) null);
    }

    public String getString(String key, String def) {
        Object value = raw(key, null);
        return value == null ? def : String.valueOf(value);
    }

    public String getString(String key, String id, String def) {
        Object value = raw(key, id);
        return value == null ? def : String.valueOf(value);
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public String getStringValue(String key, String def) {
        return getString(key, def);
    }

    public RuntimeInfo getRuntimeInfo() {
        return runtimeInfo;
    }

    /** Where the SDK runs from; null until the host tells it. */
    public static class RuntimeInfo {
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }
}
