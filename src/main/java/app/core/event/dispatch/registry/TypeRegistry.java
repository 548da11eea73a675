/*
 * Exposes entries that map a Class to a SparseArray of objects keyed by int.
 */
package app.core.event.dispatch.registry;

import android.util.SparseArray;

import java.util.HashMap;

public interface TypeRegistry {
    HashMap<Class, SparseArray<Object>> getEntries();
}
