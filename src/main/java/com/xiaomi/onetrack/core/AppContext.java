/*
 * Static holder filled by init: it keeps the application context, or the given context when that
 * is null, plus the configured app id, which stays unchanged if the configuration is null.
 * getContext, getBaseContext and getInstance all return that same context.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.util.CommonUtil;

/**
 * Holds the app context and the app facts the tracking code reads.
 */
public class AppContext {
    private static Context context;
    private static String appId;

    public static void init(Context ctx, Configuration configuration) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (configuration != null) {
            appId = configuration.getAppId();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context getBaseContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppVersion() {
        try {
            // Needs init first; before it the context is null and the caught exception yields an
            // empty version.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getRegion() {
        return CommonUtil.getRegion();
    }

    public static String getClientInfo() {
        // Joins package name and version with a slash; without init the package part is empty.
        return (context != null ? context.getPackageName() : "") + "/" + getAppVersion();
    }
}
