/*
 * Keeps one process-wide application Context, set by the first init with a non-null context;
 * getClient returns null until then.
 */
package JsonUtils.lib.storage.kv.core;

import android.content.Context;

public class GameManager {

    public volatile static Context client;

    public static Context getClient() {
        return client;
    }

    public static void init(Context context) {
        if (client != null) return;
        if (context == null) return;

        client = context.getApplicationContext();
    }
}
