/*
 * Makes one random UUID per process when the class loads. Every caller in that run gets the same
 * session id, and a restarted process gets a new one.
 */
package app.data.common.common.model;

import java.util.UUID;

/**
 * One session id per process run.
 */
public class SessionManager {
    public static final SessionManager instance = new SessionManager();
    public final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}
