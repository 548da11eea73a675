/*
 * Single-method callback through which an SdkConfig result is handed to the caller.
 */
package app.core.bridge;

public interface ConfigCallback {
     void onResult(SdkConfig config);

}
