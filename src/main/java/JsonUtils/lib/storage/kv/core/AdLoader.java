/*
 * Declares a typed key-value store. Each get takes a key and returns the stored value or the given
 * fallback, and each put writes one value type. remove, clear and getAll act on the stored
 * entries.
 */
package JsonUtils.lib.storage.kv.core;

import java.util.Map;
import java.util.Set;

public interface AdLoader {

    public Map<String, ?> getAll();

    public void remove(String Strings);

    public void putInt(String Strings, int n);

    public void putLong(String Strings, long ls);

    public void putString(String Strings, String Strings1);

    public void putBoolean(String Strings, boolean b);

    public int getInt(String Strings, int n);

    public long getLong(String Strings, long ls);

    public String getString(String Strings, String Strings1);

    public void clear();

    public boolean getBoolean(String Strings, boolean b);

    public void putFloat(String Strings, float f);

    public float getFloat(String Strings, float f);

    public Set<String> getStringSet(String Strings, Set<String> Stringss);

    public void putStringSet(String Strings, Set<String> Stringss);
}
