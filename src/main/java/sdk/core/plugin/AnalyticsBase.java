/*
 * Abstract tracker plug-in base whose debug-mode switch does nothing unless a subclass overrides
 * it.
 */
package sdk.core.plugin;

import app.analytics.listener.TrackerPlugin;

public abstract class AnalyticsBase extends TrackerPlugin {
    public void setDebugMode(boolean debug) {
    }
}
