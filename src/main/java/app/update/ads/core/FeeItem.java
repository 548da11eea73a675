package app.update.ads.core;

/**
 * Empty class with no fields or methods.
 */
public class FeeItem {
}
