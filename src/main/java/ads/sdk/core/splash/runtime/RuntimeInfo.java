/*
 * One shared holder of the splash session tag, set through its public field and read back by
 * getTag.
 */
package ads.sdk.core.splash.runtime;

/**
 * Tag of the running splash session.
 */
public class RuntimeInfo {

    private static final RuntimeInfo INSTANCE = new RuntimeInfo();

    public String tag = "";

    public static RuntimeInfo getInstance() {
        return INSTANCE;
    }

    public String getTag() {
        return tag;
    }
}
