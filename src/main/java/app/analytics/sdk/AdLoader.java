/*
 * Exposes ConstantsHolder's members through an empty implementing class.
 */
package app.analytics.sdk;

import app.core.event.dispatch.registry.ads.ConstantsHolder;

public class AdLoader implements ConstantsHolder {
}
