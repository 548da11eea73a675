/*
 * Declares an empty native ad model with no fields or behaviour.
 */
package app.ads.core.nativead.model;

public class NativeAd {
}
