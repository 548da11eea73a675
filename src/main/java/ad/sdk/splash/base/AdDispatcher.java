/*
 * Holds one shared Handler bound to the main looper and posts each action to it with a fixed 300
 * ms delay; a null action is dropped.
 */
package ad.sdk.splash.base;

import android.os.Handler;
import android.os.Looper;

/** Runs a placement's follow-up action shortly after an ad is dismissed. */
public class AdDispatcher {
    private static final long DELAY_MILLIS = 300L;
    private static final AdDispatcher SCHEDULER = new AdDispatcher();
    /**
     * Bound to the main looper, so posted actions run on the UI thread whichever thread calls
     * postDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdDispatcher getScheduler() {
        return SCHEDULER;
    }

    public void postDelayed(Runnable action) {
        if (action != null) {
            handler.postDelayed(action, DELAY_MILLIS);
        }
    }
}
