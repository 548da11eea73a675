/*
 * Holds one process-wide instance, which init fills with the application context and an SdkConfig
 * over the "gdt_sdk_config" preferences file. Its accessors hand out that context and that config
 * under several names. Inner helpers read the SDK version, the package name, the device model and
 * the network type. Until init runs, the context and the config are null, so anything that uses
 * them needs init to have run first.
 */
package com.qq.e.comm.plugin.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.comm.plugin.core.config.SdkConfig;

/** The ad plug-in's context holder: the app context and the config it reads. */
public class GlobalContext {

    private static final GlobalContext INSTANCE = new GlobalContext();

    private Context context;
    private SdkConfig sdkConfig;
    private final SdkInfo sdkInfo = new SdkInfo();
    private final AppInfo appInfo = new AppInfo();
    private final DeviceStatus deviceStatus = new DeviceStatus();
    private final AdConfig adConfig = new AdConfig();

    public static GlobalContext getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same single instance as getInstance.
     */
    public static GlobalContext getEnvironment() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held on to.
        this.context = context.getApplicationContext();
        // Each call to init replaces the config with a new object over the same file.
        sdkConfig = new SdkConfig(this.context, "gdt_sdk_config");
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    /**
     * getSdkConfig, getConfig, getSettings and getConfigManager all return this one object.
     */
    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public SdkConfig getConfig() {
        return sdkConfig;
    }

    public SdkConfig getSettings() {
        return sdkConfig;
    }

    public SdkConfig getConfigManager() {
        return sdkConfig;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public static class SdkInfo {
        public String getVersion() {
            return "4.0";
        }
    }

    /**
     * This is a non-static inner class, so it reads the outer context field and sees it only after
     * init.
     */
    public class AppInfo {
        public String getPackageName() {
            return context.getPackageName();
        }
    }

    public class DeviceStatus {
        /** The device model, which the request flags are matched against. */
        public String getPrefix() {
            return android.os.Build.MODEL;
        }
    }

    public class AdConfig {
        public boolean isTelephonyEnabled() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // True only when the active network is mobile data; no network or a Wi-Fi network
            // gives false.
            return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
    }
}
