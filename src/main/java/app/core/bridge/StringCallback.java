/*
 * Single-method callback that delivers a String result to the caller.
 */
package app.core.bridge;

public interface StringCallback {
     void onResult(String result);
}
