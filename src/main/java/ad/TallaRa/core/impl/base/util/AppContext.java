/*
 * Static holder for an application context and a legacy-client flag, both null or false until init
 * runs.
 */
package ad.TallaRa.core.impl.base.util;

import android.content.Context;

public class AppContext {
    private static Context context;
    private static boolean legacy;

    public static void init(Context ctx, boolean legacyClient) {
        // Keeps the application context when one exists, else the given context itself.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        legacy = legacyClient;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isLegacy() {
        return legacy;
    }
}
