package ads.sdk.core.splash.files;

import ads.internal.handle.FeeItem.prefs.PrefsStore;

/**
 * File names of the splash settings, kept in the ads prefs.
 */
public class PathResolver {

    private static final PathResolver INSTANCE = new PathResolver();

    public static PathResolver getInstance() {
        return INSTANCE;
    }

    public String getPath(String key) {
        return PrefsStore.getString(key, "");
    }
}
