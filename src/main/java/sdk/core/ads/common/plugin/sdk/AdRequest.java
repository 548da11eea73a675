package sdk.core.ads.common.plugin.sdk;

public interface AdRequest {
}
