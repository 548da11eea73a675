package app.core.service.module.api.app;

/**
 * Empty interface with no methods, used only as a type.
 */
public interface Logger2 {
}
