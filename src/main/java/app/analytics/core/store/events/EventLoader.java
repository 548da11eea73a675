/*
 * Starts the analytics reporter with the launch context and forwards events, copying string params
 * into a new Object-valued map; null params pass on as null.
 */
package app.analytics.core.store.events;

import java.util.HashMap;

import app.analytics.AnalyticsReporter;
import app.intent.launch.AppContext;

/**
 * Starts the analytics service and hands events to it.
 */
public class EventLoader {
    public static final EventLoader loader = new EventLoader();

    public static EventLoader getLoader() {
        return loader;
    }

    public void load() {
        AnalyticsReporter.initSdk(AppContext.getContext());
    }

    public void trackEvent(String eventId, HashMap<String, String> data) {
        AnalyticsReporter.trackEventWithParams(eventId, data == null ? null : new HashMap<String, Object>(data));
    }
}
