/*
 * Static pass-through that forwards the task to another class's runOnMainThread.
 */
package adsdk.internal.core.common.shared.util;

public class AdLoader {
    public static void runOnUiThread(Runnable task) {
        ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader.runOnMainThread(task);
    }
}
