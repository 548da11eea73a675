package app.core.event.dispatch.host;

import sdk.core.base.common.lib.util.HashUtils;

public class CacheKeyUtils {
    // Digest key of a text.
    public static String client(String text) {
        return HashUtils.hash(text);
    }
}
