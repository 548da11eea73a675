/*
 * Empty interface, unrelated to the same-named PlaceholderStub in the parent callbacks package.
 */
package app.core.event.dispatch.registry.callbacks.internal;

public interface PlaceholderStub {
}
