/*
 * Stores the wall-clock time of the latest start call; 0 until start runs.
 */
package app.analytics.core.store.session;

public class SessionManager {
    public static final SessionManager instance = new SessionManager();
    public long startTime;

    public static SessionManager getInstance() {
        return instance;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }
}
