package sdk.core.config.global;

/**
 * Global ad settings; {@code contain} turns the debug mode on.
 */
public class AdInfo {
    private static final AdInfo INSTANCE = new AdInfo();
    public boolean contain;

    public static AdInfo client() {
        return INSTANCE;
    }
}
