/*
 * Declares callbacks that take a String key with a boolean or an int.
 */
package adsdk.core.internal.support.impl.resource.download;

public interface EventReporter {
    void report(String key, boolean value);

    void onDownloadFailed(String key, int value);
}
