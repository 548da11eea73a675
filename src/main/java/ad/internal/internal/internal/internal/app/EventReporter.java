/*
 * Finds the Activity a view belongs to by unwrapping ContextWrapper layers, and reports whether an
 * Activity is finishing or destroyed.
 */
package ad.internal.internal.internal.internal.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

public class EventReporter {
    /** The Activity a view is shown in, or null. */
    public static Activity getActivity(ViewGroup view) {
        Context context = view.getContext();
        // Stops at the first context that is not a wrapper and returns null, e.g. for a view built
        // with the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
