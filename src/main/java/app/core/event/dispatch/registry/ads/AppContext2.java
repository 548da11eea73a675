/*
 * Declares the hooks an implementation receives for application setup, context binding, callback
 * registration and activity lifecycle stages; the interface itself imposes no call order.
 */
package app.core.event.dispatch.registry.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface AppContext2 {
    void initialize();

    void onActivityCreated(Activity activity);

    void attach(Application base, Context context);

    void setContext(Context context);

    void onActivityStarted(Activity activity);

    void registerCallbacks(Application application);

    void onActivityResumed(Activity activity);

    void onActivityDestroyed(Activity activity);
}
