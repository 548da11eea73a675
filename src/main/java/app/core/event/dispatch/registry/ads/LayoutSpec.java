/*
 * Empty interface with no methods; it only names a type.
 */
package app.core.event.dispatch.registry.ads;

public interface LayoutSpec {
}
