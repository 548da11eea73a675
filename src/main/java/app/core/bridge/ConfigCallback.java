package app.core.bridge;

public interface ConfigCallback {
     void onConfig(SdkConfig config);

}
