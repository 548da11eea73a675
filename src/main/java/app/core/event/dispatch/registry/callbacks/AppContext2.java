/*
 * Empty interface, a separate type from the AppContext2 interfaces in the ads and internal
 * packages.
 */
package app.core.event.dispatch.registry.callbacks;

public interface AppContext2 {
}
