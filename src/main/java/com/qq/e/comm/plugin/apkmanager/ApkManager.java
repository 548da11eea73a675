/*
 * Answers 1 or 0 on each call for whether a package is installed, using the install helper with
 * the shared app context; nothing is kept between calls.
 */
package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.install.ApkInstallHelper;
import com.qq.e.comm.plugin.core.GlobalContext;

/** The state of an advertised app: 1 installed, 0 not. */
public class ApkManager {

    private static final ApkManager INSTANCE = new ApkManager();

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public int getApkStatus(String packageName) {
        return ApkInstallHelper.isInstalled(GlobalContext.getInstance().getContext(), packageName) ? 1 : 0;
    }
}
