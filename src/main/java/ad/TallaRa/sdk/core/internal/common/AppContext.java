/*
 * Static holder for the application context, a debug flag that is false until set, and the package
 * name used as the app id.
 */
package ad.TallaRa.sdk.core.internal.common;

import android.content.Context;

public class AppContext {
    private static Context context;
    private static boolean debug;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static String getAppId() {
        // Null until init has run, because the app id is read from the stored context.
        return context != null ? context.getPackageName() : null;
    }
}
