package JsonUtils.lib.storage.kv.core.backend.system;

import android.content.Context;

import JsonUtils.lib.storage.kv.core.AdLoader;
import JsonUtils.lib.storage.kv.core.GameManager;
import JsonUtils.lib.storage.kv.core.backend.primary.PrimaryStoreFactory;

/**
 * Store in the app's preferences; without any context it can only live in memory.
 */
public class SystemStoreFactory {

    public static AdLoader create(String name, Context context) {
        Context ctx = context != null ? context : GameManager.getClient();
        if (ctx == null) {
            return PrimaryStoreFactory.create(name);
        }
        return new PrefsStore(ctx.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
