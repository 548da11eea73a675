// Stand-in for the landing-page SDK initializer.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public class LandingPageSDK {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    private static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
