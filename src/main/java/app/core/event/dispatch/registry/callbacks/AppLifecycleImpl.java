/*
 * Interface with one no-argument finish callback; implementers supply all the behaviour.
 */
package app.core.event.dispatch.registry.callbacks;

public interface AppLifecycleImpl {
    void onFinish();
}
