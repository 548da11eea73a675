package app.analytics.core;

import java.util.HashMap;

import app.analytics.AnalyticsReporter;

/**
 * Sends the key behaviour events of the game to the analytics reporter.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> params) {
        AnalyticsReporter.trackEventWithParams(event, params == null ? null : new HashMap<String, Object>(params));
    }
}
