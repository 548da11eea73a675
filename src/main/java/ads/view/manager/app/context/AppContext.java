/*
 * Singleton giving the Application from the app holder and the top resumed Activity from the
 * lifecycle tracker; getActivity may return null when no Activity is resumed or the tracked one
 * was destroyed.
 */
package ads.view.manager.app.context;

import android.app.Activity;
import android.app.Application;

import adsdk.base.common.library.module.manager.ActivityTracker;
import ads.common.core.core.splash.AppHolder;

/**
 * The running app and its Activity in front.
 */
public class AppContext {

    private static final AppContext CONTEXT = new AppContext();

    public static AppContext getContext() {
        return CONTEXT;
    }

    public Application getApplication() {
        return AppHolder.getWrapper().getApplication();
    }

    public Activity getActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
