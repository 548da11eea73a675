package JsonUtils.lib.storage.kv.core.wrap;

/**
 * Told about every change to a wrapped store.
 */
public interface AppContext2 {

    void onChanged(String key);
}
