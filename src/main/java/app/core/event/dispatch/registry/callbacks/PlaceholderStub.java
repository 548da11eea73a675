/*
 * Empty marker interface; it declares no methods, so implementing it costs nothing.
 */
package app.core.event.dispatch.registry.callbacks;

public interface PlaceholderStub {
}
