/*
 * Shared singleton with small helpers that check, mark shown and fail an AdHandle.
 */
package app.ad.splash;

import app.ads.core.AdHandle;
import app.ads.core.track.show.ShowTracker;
import app.update.ads.core.FeeItem;

public class AdSlot {
    public static final AdSlot instance = new AdSlot();

    public static AdSlot client() {
        return instance;
    }

    public boolean isAllowed(AdHandle handle) {
        // Allowed only when the handle is non-null and its released flag is false.
        return handle != null && !handle.released;
    }

    public void recordShown(AdHandle handle) {
        // The handle is marked shown before it is passed to ShowTracker.
        handle.markShown();
        ShowTracker.track(handle);
    }

    public void reportFailed(AdHandle handle, FeeItem item) {
        // Only the item's string form is passed on. String.valueOf turns a null item into the text
        // null.
        handle.fail("", "", "", String.valueOf(item));
    }
}
