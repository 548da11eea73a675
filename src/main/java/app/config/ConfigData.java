package app.config;

import java.util.HashMap;

import app.config.app.ads.AdRequest2;

/**
 * A result the game platform hands back: the same record as the ad request result.
 */
public class ConfigData extends AdRequest2 {

    public ConfigData() {
    }

    public ConfigData(HashMap<String, String> map) {
        super(map);
    }
}
