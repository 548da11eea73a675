package ad.sdk.core.internal.module.loader.model;

/** A popup config request: the tag id, the SDK version and the app's package. */
public class TallaRa {
    public String client;
    public String sdkVersion;
    public String packageName;
}
