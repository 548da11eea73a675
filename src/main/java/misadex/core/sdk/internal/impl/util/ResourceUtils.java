/*
 * Looks up layout and view ids by name in the app's own package through getIdentifier, which
 * returns 0 for an unknown name. Each lookup fetches the context from AppContext again.
 */
package misadex.core.sdk.internal.impl.util;

import android.content.Context;

import ad.TallaRa.sdk.core.internal.common.AppContext;

public class ResourceUtils {
    public static int getLayoutId(String name) {
        return find(name, "layout");
    }

    public static int getViewId(String name) {
        return find(name, "id");
    }

    private static int find(String name, String type) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
