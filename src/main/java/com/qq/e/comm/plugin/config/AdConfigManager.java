/*
 * Creates one SdkConfig over the "gdt_ad_config" preferences file on the first call and serves int
 * values from it, either plain or scoped to an id.
 */
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.core.config.SdkConfig;

/** The per-app ad config: the values that a config value above 10000 points at. */
public class AdConfigManager {

    private static AdConfigManager instance;
    private final SdkConfig config;

    private AdConfigManager() {
        config = new SdkConfig(GlobalContext.getInstance().getContext(), "gdt_ad_config");
    }

    /**
     * Lazy creation under the class lock. GlobalContext must already be initialized, because the
     * constructor uses its context.
     */
    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public int getInt(String id, String key, int def) {
        // The arguments go to SdkConfig as key then id, the reverse of this method's order.
        return config.getInt(key, id, def);
    }

    public int getIntValue(String key, int def) {
        return config.getInt(key, def);
    }
}
