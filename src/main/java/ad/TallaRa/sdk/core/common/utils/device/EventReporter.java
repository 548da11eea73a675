/*
 * Reads Android system properties by reflection on the SystemProperties class; an empty value and
 * any reflection failure are both treated as absent.
 */
package ad.TallaRa.sdk.core.common.utils.device;

import java.lang.reflect.Method;

/** Reads system properties. */
public class EventReporter {
    public static String getProperty(String key, String def) {
        String value = getProperty(key);
        // The default is used for missing, empty and unreadable properties alike.
        return value == null || value.isEmpty() ? def : value;
    }

    public static String getProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            // SystemProperties.get is static, so it is invoked with a null receiver.
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
