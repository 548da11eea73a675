/*
 * Each hooks() call builds a fresh list of two lifecycle hooks. init calls onAppCreate on each
 * hook in list order and posts the deferred ones to the main looper; isEnabled is always true.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.lifecycle.AppContext2;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.lifecycle.AppLifecycle;

/** Runs the app-create hooks: at once, or after start-up when a hook asks to be deferred. */
public class AppLifecycleImpl implements PlaceholderStub {
    public static List<AppLifecycle> hooks() {
        List<AppLifecycle> hooks = new ArrayList<>();
        // List order is call order for hooks that do not defer; this one runs before the second.
        hooks.add(new ad.TallaRa.TallaRa.TallaRa.TallaRa.lifecycle.AppLifecycleImpl());
        hooks.add(new AppContext2());
        return hooks;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(final Application app) {
        // Deferred hooks run on the main thread only after the current message finishes, even if
        // init itself runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        for (final AppLifecycle hook : hooks()) {
            if (hook.shouldDefer()) {
                handler.post(() -> hook.onAppCreate(app));
            } else {
                hook.onAppCreate(app);
            }
        }
    }
}
