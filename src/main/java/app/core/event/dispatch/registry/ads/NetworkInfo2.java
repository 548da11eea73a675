/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.core.event.dispatch.registry.ads;

public interface NetworkInfo2 {
}
