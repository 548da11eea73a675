/*
 * Keeps two public flags on a shared instance; each method sets its flag true and nothing here
 * resets it.
 */
package app.analytics.core.store.session;

public class AdsController {
    public static final AdsController instance = new AdsController();
    public boolean loaded;
    public boolean attached;

    public static AdsController getAdsLoader() {
        return instance;
    }

    public void loadAds() {
        loaded = true;
    }

    public void attach() {
        attached = true;
    }
}
