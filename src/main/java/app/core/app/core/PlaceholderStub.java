/*
 * Registers an empty Logger2 implementation through the service annotation.
 */
package app.core.app.core;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.service.module.api.app.Logger2;

@ServiceImpl
public class PlaceholderStub implements Logger2 {
}
