/*
 * Starts the app process in two stages. attachBaseContext hands the base context to
 * ServiceRegistry. onCreate then fills the context holders, registers activity-lifecycle and
 * foreground tracking, schedules a crash check, starts the ad and game-center SDKs with ids from
 * string resources, and calls ServiceRegistry.onCreate.
 */
package com.yh.scdr.mi;

import android.app.Application;

/**
 * The app's Application: sets the context holders that the code reads, then runs the
 * start-up pieces that the code offers. What waits for privacy consent runs from the launcher.
 */
public class App extends Application {

    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is already attached when
        // ServiceRegistry receives it.
        app.core.event.dispatch.registry.ServiceRegistry.INSTANCE.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.intent.launch.AppContext.context = this;
        com.qq.e.comm.plugin.core.GlobalContext.getInstance().init(this);
        registerActivityLifecycleCallbacks(com.qq.ads.comm.plugin.util.ActivityStateTracker.getInstance());
        com.qq.ads.comm.plugin.util.ForegroundMonitor.getInstance().attach(this);
        com.qq.ads.comm.plugin.util.CrashHandler.scheduleCrashCheck();
        registerActivityLifecycleCallbacks(new app.intent.launch.ActivityTracker());
        app.analytics.core.LifecycleTracker.shared().init();
        ads.splash.splash.AppContext2.getInstance().init(getString(R.string.ads_app_id), null);
        adsdk.core.base.common.internal.util.AppContext.init(this);
        app.core.sdk.sdk.base.SdkContext.getInstance().init(this);
        ad.TallaRa.sdk.core.internal.common.AppContext.init(this);
        ad.TallaRa.sdk.internal.common.init.GameManager.initAll(this);
        // defaultValue runs only when adView returns true for this context.
        if (app.core.event.dispatch.registry.version.PlaceholderStub.adView(this)) {
            app.core.event.dispatch.registry.version.PlaceholderStub.defaultValue(this);
        }
        app.core.event.dispatch.registry.ServiceRegistry.INSTANCE.onCreate(this);
        // The game-center SDK starts last, after ServiceRegistry.onCreate, with its id from the
        // gamecenter_app_id string resource.
        com.xiaomi.gamecenter.sdk.MiCommplatform.init(this, new com.xiaomi.gamecenter.sdk.entry.MiAppInfo(getString(R.string.gamecenter_app_id)), new com.xiaomi.gamecenter.sdk.InitLogListener(new com.xiaomi.gamecenter.sdk.MiOauthProvider()));
    }
}
