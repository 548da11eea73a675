package app.ads.core.base;

/**
 * The ad source configuration a platform manager is initialised with.
 */
public class AdRequest {
}
