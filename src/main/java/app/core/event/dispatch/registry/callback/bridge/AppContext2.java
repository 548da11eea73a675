/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package app.core.event.dispatch.registry.callback.bridge;

public interface AppContext2 {
}
