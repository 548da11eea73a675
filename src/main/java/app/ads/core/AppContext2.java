package app.ads.core;

/**
 * What an ad source hands back with a ready or failed result.
 */
public interface AppContext2 {
}
