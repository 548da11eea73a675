package adsdk.core.ads.view;

/**
 * Events of an ad's content.
 */
public class AdEvents {

    /** Told about the ad's content; every event is optional. */
    public interface Listener {
    }
}
