/*
 * Shares one Handler bound to the main looper, so callers can post work to the UI thread.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last;

import android.os.Handler;
import android.os.Looper;

public class AppContext {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
