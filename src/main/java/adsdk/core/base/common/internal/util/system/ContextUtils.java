/*
 * Gives the application context of any context, or the given context when getApplicationContext
 * returns null.
 */
package adsdk.core.base.common.internal.util.system;

import android.content.Context;

public class ContextUtils {

    /** The application context behind any context. */
    public static Context resolveContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
