/*
 * Lifecycle hooks an implementer receives: prepare, base-context attach, application create, init2
 * with a context, and activity create, resume and pause.
 */
package app.ads.core.service.api.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface EventReporter {
    void prepare();

    void attachBaseContext(Application app, Context base);

    void onApplicationCreate(Application app);

    void init2(Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
