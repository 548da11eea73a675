package ads.sdk.core.splash.platform;

/**
 * Defaults of the ad platform: ad type and fallback text.
 */
public class AdPlatformConfig {

    private static final AdPlatformConfig INSTANCE = new AdPlatformConfig();

    public int adType;
    public String fallbackText = "";

    public static AdPlatformConfig getInstance() {
        return INSTANCE;
    }

    public int getAdInfo() {
        return adType;
    }

    public String getTag() {
        return fallbackText;
    }
}
