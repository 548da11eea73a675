/*
 * Wraps the context's display metrics into an ActionCallback for screen size.
 */
package app.ads.util.core.helper;

import android.content.Context;

public class ActionCallbackFactory {
    public static ActionCallback create(Context context) {
        return new ActionCallback(context.getResources().getDisplayMetrics());
    }
}
