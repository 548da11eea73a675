/*
 * Declares an empty tracker base with no fields or methods.
 */
package app.ads.tracking.core.base;

public class BaseTracker {
}
