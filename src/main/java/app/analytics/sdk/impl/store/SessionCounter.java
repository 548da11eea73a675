package app.analytics.sdk.impl.store;

import app.data.common.common.base.AppLifecycleImpl;

/**
 * Seconds of the current session, counted from the app's start.
 */
public class SessionCounter {
    private static final SessionCounter instance = new SessionCounter();

    public static SessionCounter getInstance() {
        return instance;
    }

    public int getCount() {
        return (int) ((System.currentTimeMillis() - AppLifecycleImpl.getStartTime()) / 1000);
    }
}
