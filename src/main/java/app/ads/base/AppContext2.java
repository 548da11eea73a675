/*
 * Passes each application and activity lifecycle callback of the EventReporter contract straight
 * to the AdLoader singleton, one call per hook. This ties ad loading to the app's lifecycle. The
 * class keeps no state of its own.
 */
package app.ads.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.core.service.api.lifecycle.EventReporter;

@ServiceImpl
public class AppContext2 implements EventReporter{

    @Override
    public void prepare() {
        // This only fetches the singleton and drops the result, so AdLoader exists before any
        // later hook uses it.
        AdLoader.getInstance();
    }

    @Override
    public void attachBaseContext(Application app, Context base) {
        // Only the Application is passed on; the base context is not used.
        AdLoader.getInstance().applicationAttachBaseContext(app);
    }

    @Override
    public void init2(Context context) {
        // The context argument is not used, since init is called without arguments.
        AdLoader.getInstance().init();
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdLoader.getInstance().activityOnResume(activity);
    }

    @Override
    public void onApplicationCreate(Application app) {
        AdLoader.getInstance().applicationOnCreate(app);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdLoader.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdLoader.getInstance().activityOnCreate(activity);
    }
}
