package app.ads.core.base;

import java.util.HashMap;

/**
 * The ad source configuration a platform manager is initialised with.
 */
public class AdRequest extends app.ads.core.AdRequest {

    // The parsed source config, as the platform client takes it.
    public HashMap<String, String> adView() {
        return map;
    }
}
