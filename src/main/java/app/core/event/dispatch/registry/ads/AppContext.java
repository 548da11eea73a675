/*
 * Hooks ServiceRegistry drives: warmUp at attach, init at create, then activity create, resume,
 * pause.
 */
package app.core.event.dispatch.registry.ads;

import android.app.Activity;
import android.content.Context;

public interface AppContext {
    void warmUp();

    void init(Context context);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);
}
