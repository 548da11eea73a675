package ad.TallaRa.sdk.core.common.utils.device;

import java.lang.reflect.Method;

/** Reads system properties. */
public class EventReporter {
    public static String submit(String key, String def) {
        String value = getServerUrl(key);
        return value == null || value.isEmpty() ? def : value;
    }

    public static String getServerUrl(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
