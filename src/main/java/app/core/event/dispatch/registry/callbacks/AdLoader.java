/*
 * Empty interface with no methods; it is distinct from the same-named type in the internal
 * package.
 */
package app.core.event.dispatch.registry.callbacks;

public interface AdLoader {
}
