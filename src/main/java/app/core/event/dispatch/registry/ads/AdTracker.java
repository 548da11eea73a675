/*
 * Declares an init that takes a Context and a log method that takes text.
 */
package app.core.event.dispatch.registry.ads;

import android.content.Context;

public interface AdTracker {
    void init(Context context);

    void log(String text);
}
