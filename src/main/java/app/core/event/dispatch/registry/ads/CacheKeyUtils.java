/*
 * Single-method callback signalling readiness, with no arguments and no result.
 */
package app.core.event.dispatch.registry.ads;

public interface CacheKeyUtils {
    void onReady();
}
