/*
 * Empty interface, a separate type from callbacks.AdLoader despite sharing its simple name.
 */
package app.core.event.dispatch.registry.callbacks.internal;

public interface AdLoader {
}
