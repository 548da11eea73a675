/*
 * Keeps the installed-or-not answer for each package for the life of the process, so later calls
 * skip the package manager.
 */
package com.qq.e.comm.plugin.apkmanager.cache;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.install.ApkInstallHelper;

import java.util.concurrent.ConcurrentHashMap;

/** Install states of packages, looked up once each: 1 installed, 0 not. */
public class ApkInstallCache {

    private static final ApkInstallCache INSTANCE = new ApkInstallCache();
    private final ConcurrentHashMap<String, Integer> states = new ConcurrentHashMap<>();

    public static ApkInstallCache getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context, String packageName) {
        if (packageName == null) {
            // A null name returns 0 without adding a map entry, since ConcurrentHashMap rejects
            // null keys.
            return 0;
        }
        Integer state = states.get(packageName);
        // An answer is stored once and never refreshed, so an install or removal after the first
        // look-up is not seen.
        if (state == null) {
            state = ApkInstallHelper.isInstalled(context, packageName) ? 1 : 0;
            states.put(packageName, state);
        }
        return state;
    }
}
