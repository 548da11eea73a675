package ad.TallaRa.sdk.core.common.utils;

import android.content.Context;

/** Reads the area's shared context holder. */
public class AppContext {
    public static Context getContext() {
        return ad.TallaRa.sdk.core.internal.common.AppContext.getContext();
    }
}
