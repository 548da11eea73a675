/*
 * Empty interface with no methods, so implementers take on no obligations beyond the type.
 */
package app.core.event.dispatch.registry.callbacks;

public interface GameManager {
}
