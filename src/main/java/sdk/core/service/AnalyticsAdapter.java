/*
 * Abstract tracker plug-in base with an empty debug-mode switch that subclasses can override.
 */
package sdk.core.service;

import app.analytics.listener.TrackerPlugin;

public abstract class AnalyticsAdapter extends TrackerPlugin {
    public void setDebugMode(boolean debug) {
    }
}
