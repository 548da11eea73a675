/*
 * Callback taking one event string; any parsing or validation of it rests with implementations.
 */
package app.core.event.dispatch.registry.callbacks.internal;

public interface AppContext2 {
    void onEvent(String eventJson);
}
