/*
 * Reads an int from the named private preferences file of AppContext's context, returning def when
 * the key is absent.
 */
package ads.core.utils.common.helper;

import android.content.Context;

import app.intent.launch.AppContext;

public class PrefsUtils {

    public static int getInt(String file, String key, int def) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
    }
}
