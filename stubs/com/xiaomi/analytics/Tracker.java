// Stand-in for the analytics SDK's tracker; there is no analytics service, so actions are kept in memory only.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private final List<Action> tracked = new ArrayList<>();

    public void track(String configKey, Action action) {
        track(configKey, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public synchronized void track(String configKey, Action action, LogEvent.IdType idType) {
        tracked.add(action);
    }

    public synchronized List<Action> getTracked() {
        return new ArrayList<>(tracked);
    }
}
