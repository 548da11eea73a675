/*
 * Declares three key-to-String lookups and one key-and-boolean overload returning boolean.
 */
package adsdk.core.internal.support.impl.resource.download;

public interface AppLifecycleImpl {

    String resolve(String key);

    String resolveDefault(String key);

    String resolveBackup(String key);

    boolean resolve(String key, boolean value);
}
