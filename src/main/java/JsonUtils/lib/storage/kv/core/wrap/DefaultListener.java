package JsonUtils.lib.storage.kv.core.wrap;

import android.util.Log;

/**
 * Logs every change to a store.
 */
public class DefaultListener implements AppContext2 {

    @Override
    public void onChanged(String key) {
        Log.d("KvStore", "changed " + key);
    }
}
