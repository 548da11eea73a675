/*
 * Empty marker interface declaring no methods, so implementing it adds no behavior.
 */
package adsdk.core.internal.module.service.download;

public interface PlaceholderStub
{
}
