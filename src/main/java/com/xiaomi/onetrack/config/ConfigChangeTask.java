/*
 * Runs a config fetch for a single event, then removes that event from CloudConfigManager's
 * enabled-flag map.
 */
package com.xiaomi.onetrack.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigChangeTask implements Runnable {
    public final CloudConfigManager.ConfigHandler handler;
    public final String event;

    public ConfigChangeTask(CloudConfigManager.ConfigHandler handler, String event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        List<String> list = new ArrayList<>();
        list.add(event);
        try {
            CloudConfigManager.fetchConfigs(list);
        } finally {
            // In finally, so the entry is removed even when the fetch throws.
            CloudConfigManager.getEnabledFlagMap().remove(event);
        }
    }
}
