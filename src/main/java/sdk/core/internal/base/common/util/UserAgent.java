/*
 * Returns the http.agent system property, or an empty string when it is unset.
 */
package sdk.core.internal.base.common.util;

public class UserAgent {
    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
