/*
 * Declares an init that takes a Context and a boolean isEnabled query.
 */
package app.core.event.dispatch.registry.ads;

import android.content.Context;

public interface AdGate {
    void init(Context context);

    boolean isEnabled();
}
