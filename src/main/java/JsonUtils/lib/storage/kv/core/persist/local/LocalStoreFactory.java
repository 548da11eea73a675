package JsonUtils.lib.storage.kv.core.persist.local;

import android.content.Context;

import JsonUtils.lib.storage.kv.core.AdLoader;
import JsonUtils.lib.storage.kv.core.backend.system.PrefsStore;

/**
 * Store in a local preferences file of its own ("local_" + name); null without a context.
 */
public class LocalStoreFactory {

    public static AdLoader create(Context context, String name, boolean primary) {
        if (context == null || name == null) {
            return null;
        }
        return new PrefsStore(context.getSharedPreferences("local_" + name, Context.MODE_PRIVATE));
    }
}
