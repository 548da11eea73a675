// Stand-in for the analytics SDK's ad event record (with third-party monitor URLs).
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    private final String category;
    private final String event;
    private final List<String> monitors = new ArrayList<>();

    public AdAction(String category, String event) {
        this.category = category;
        this.event = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        if (urls != null) {
            monitors.addAll(urls);
        }
        return this;
    }

    public String getEvent() {
        return event;
    }

    public List<String> getMonitors() {
        return monitors;
    }
}
