package app.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.analytics.sdk.common.service.lifecycle.Logger3;

@ServiceImpl
public class AppLifecycleImpl implements Logger3 {
    @Override
    public void preInit() {
        GameManager.getInstance();
    }

    @Override
    public void onApplicationAttach(Application application, Context base) {
        GameManager.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onApplicationCreate(Application application) {
        GameManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onInit(Context context) {
        GameManager.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        GameManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        GameManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        GameManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        GameManager.getInstance().activityOnDestroy(activity);
    }
}
