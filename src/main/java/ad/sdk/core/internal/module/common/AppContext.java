package ad.sdk.core.internal.module.common;

/** Whether request details are logged. */
public class AppContext {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
