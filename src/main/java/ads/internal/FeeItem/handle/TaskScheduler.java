/*
 * Shared entry point that wraps an AdHandle in a new AdClient and supplies the Application through
 * AppHolder.
 */
package ads.internal.FeeItem.handle;

import android.app.Application;

import ads.common.core.core.splash.AppHolder;
import ads.internal.FeeItem.model.AdClient;

public class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Makes a new client on every call, so two calls with one handle give separate clients with
     * their own bitmap and key.
     */
    public AdClient createClient(AdHandle handle) {
        return new AdClient(handle);
    }

    public Application getApplication() {
        return AppHolder.getWrapper().getApplication();
    }
}
