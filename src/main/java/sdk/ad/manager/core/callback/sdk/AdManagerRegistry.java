package sdk.ad.manager.core.callback.sdk;

public interface AdManagerRegistry {
    void setEnabled(boolean enabled);

    void start();
}
