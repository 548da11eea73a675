/*
 * An AdService implementation that adds no members of its own.
 */
package sdk.core.module.core;

import app.core.event.dispatch.registry.ads.AdService;

public class ServiceImpl implements AdService {
}
