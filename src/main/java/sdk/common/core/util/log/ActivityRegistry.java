/*
 * Keeps weak references to the SDK's open screens.
 */
package sdk.common.core.util.log;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of the SDK that are open.
 */
public class ActivityRegistry {
    /**
     * Weak references let finished screens be garbage collected; entries whose activity is gone or
     * finishing are pruned on each register.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized void register(Activity activity) {
        // Walking backwards keeps the remaining indexes valid while entries are removed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a.isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
