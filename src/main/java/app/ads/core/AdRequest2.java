/*
 * Adds nothing to AdPlacement; it is another name for the same contract.
 */
package app.ads.core;

public interface AdRequest2 extends AdPlacement {
}
