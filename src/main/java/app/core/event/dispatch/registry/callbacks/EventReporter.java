/*
 * Empty interface with no methods; it only serves as a type that classes can declare.
 */
package app.core.event.dispatch.registry.callbacks;

public interface EventReporter {
}
