package ads.banner.util.model.ads;

/**
 * Start of the ad-fetch facade: makes sure the HTTP client is built.
 */
public class AdInitializer {

    public AdInitializer() {
        AdLoader.getInstance();
    }
}
