package ad.sdk.core.view;

import java.util.HashMap;

import ads.sdk.display.popup.AdClient;
import app.ads.core.popup.Config;

/**
 * A message popup's settings together with the ad it shows.
 */
public class AdViewConfig extends Config {

    public final AdClient client;

    public AdViewConfig(String typeName, HashMap<String, String> values, AdClient client) {
        super(typeName, values);
        this.client = client;
    }
}
