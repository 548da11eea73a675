/*
 * Looks up a drawable resource id by name in the app's own package; it returns 0 when no drawable
 * has that name.
 */
package mimo.core.core.core.core.utils;

import android.content.Context;

import ad.TallaRa.sdk.core.internal.common.AppContext;

public class ResourceUtils {
    public static int getDrawableId(String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
