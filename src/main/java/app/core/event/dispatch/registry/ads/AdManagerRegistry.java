/*
 * Service contract of two calls, setEnabled(boolean) and start(); SplashIndex registers one.
 */
package app.core.event.dispatch.registry.ads;

public interface AdManagerRegistry {
    void setEnabled(boolean enabled);

    void start();
}
