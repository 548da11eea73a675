/*
 * Lifecycle hooks for an implementer: preInit, application attach and create, onInit with a
 * context, and activity created, resumed, paused and destroyed.
 */
package app.analytics.sdk.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface Logger3 {
    void preInit();

    void onApplicationAttach(Application application, Context base);

    void onApplicationCreate(Application application);

    void onInit(Context context);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
