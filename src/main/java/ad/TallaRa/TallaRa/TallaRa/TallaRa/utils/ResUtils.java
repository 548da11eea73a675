/*
 * Looks up resource ids by name in the app's own package at runtime; getIdentifier returns 0 when
 * no layout or id has that name.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.utils;

import ad.TallaRa.sdk.core.internal.common.AppContext;

/** Resource ids by name. */
public class ResUtils {
    public static int findLayout(String name) {
        return AppContext.getContext().getResources().getIdentifier(name, "layout", AppContext.getContext().getPackageName());
    }

    public static int findId(String name) {
        return AppContext.getContext().getResources().getIdentifier(name, "id", AppContext.getContext().getPackageName());
    }
}
