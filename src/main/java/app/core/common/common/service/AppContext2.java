/*
 * Process-wide singleton holding a reporting switch and an optional session of string values.
 */
package app.core.common.common.service;

import java.util.HashMap;

/**
 * The settings of the reporting service: whether reports are sent, and the session values.
 */
public class AppContext2 {
    private static final AppContext2 settings = new AppContext2();

    /**
     * Starts true, so reporting stays on until something sets it false.
     */
    public boolean reportingEnabled = true;
    /**
     * Null until assigned, so callers of getSession must handle null.
     */
    public Session session;

    public static AppContext2 getSettings() {
        return settings;
    }

    public Session getSession() {
        return session;
    }

    public boolean isReportingEnabled() {
        return reportingEnabled;
    }

    public static class Session {
        public final HashMap<String, String> values = new HashMap<>();

        /**
         * Stored value or the default: with values holding "a" to "7", resolveValue("a", "0")
         * gives "7" and resolveValue("b", "0") gives "0".
         */
        public String resolveValue(String key, String defaultValue) {
            String value = values.get(key);
            return value == null ? defaultValue : value;
        }
    }
}
