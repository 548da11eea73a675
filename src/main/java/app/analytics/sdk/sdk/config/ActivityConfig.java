/*
 * Gives the launcher activity's class name relative to the app package, or an empty string when
 * the package has no launch intent or component.
 */
package app.analytics.sdk.sdk.config;

import android.content.Context;
import android.content.Intent;

import app.intent.launch.AppContext;

/**
 * The activity the usage counters follow: the app's launcher.
 */
public class ActivityConfig {
    public static final ActivityConfig instance = new ActivityConfig();

    public static ActivityConfig getInstance() {
        return instance;
    }

    public String getClassName() {
        Context context = AppContext.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            return "";
        }
        String name = intent.getComponent().getClassName();
        String prefix = context.getPackageName() + ".";
        // Example: package com.example.game with launcher com.example.game.ui.Main gives ui.Main;
        // a class outside the package is returned in full.
        return name.startsWith(prefix) ? name.substring(prefix.length()) : name;
    }
}
