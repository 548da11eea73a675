/*
 * Passes each task to the runOnMainThread method of another AdLoader class.
 */
package sdk.internal.core.base.common.util;

public class UiThreadExecutor {
    public static void runOnUiThread(Runnable task) {
        ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader.runOnMainThread(task);
    }
}
