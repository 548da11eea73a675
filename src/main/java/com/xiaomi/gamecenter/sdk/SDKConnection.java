// The game SDK's connection to the host service: binds, keeps the remote
// interface and reports connection trouble to its callback.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.concurrent.CountDownLatch;

public class SDKConnection {

    /**
     * Receives connection events: setGameCenterSdk calls connected and handleFailedConnect calls
     * onConnectFailed.
     */
    public interface Callback {
        void connected(IGameCenterSDK gameSdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    private static final SDKConnection INSTANCE = new SDKConnection();
    private Context context;
    private MiAppInfo appInfo;
    private final String clientTag = "sdk-client";
    /**
     * Plain object handed out through getServiceCallback.
     */
    private final Object serviceCallback = new Object();
    /**
     * The remote interface. It is non-null only between a set call and the next failure, denial,
     * error or disconnect, and checkConnection reads it.
     */
    private IGameCenterSDK service;
    /**
     * Replaced by each connect, and counted down there at once when binding fails; others reach it
     * through getConnectLatch.
     */
    private CountDownLatch connectLatch;
    private Callback callback;
    /**
     * True only after bindService succeeded, so disconnect knows whether to unbind.
     */
    private boolean bound;
    private SDKServiceConnection serviceConnection;

    public static SDKConnection getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before connect, which reads the stored application context.
     */
    public void init(Context ctx, MiAppInfo info, Callback cb) {
        context = ctx.getApplicationContext();
        appInfo = info;
        callback = cb;
    }

    /** Binds the host service; false when it is not installed or cannot be bound. */
    public boolean connect() {
        // Each attempt gets a fresh latch, because a CountDownLatch never resets once it reaches
        // zero.
        connectLatch = new CountDownLatch(1);
        serviceConnection = new SDKServiceConnection(this);
        Intent intent = new Intent().setPackage(AppInfoUtils.hostPackage);
        try {
            // The && skips bindService when the package lookup returns null. An exception from
            // either call counts as not bound.
            bound = AppInfoUtils.getPackageInfo2(context, AppInfoUtils.hostPackage, 0) != null
                    && context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            bound = false;
        }
        // On failure, waiters on the latch are released at once and the callback hears
        // onConnectFailed on the caller's thread.
        if (!bound) {
            connectLatch.countDown();
            handleFailedConnect(this);
        }
        return bound;
    }

    public static int checkConnection() {
        return INSTANCE.service != null ? 0 : -1;
    }

    public static IGameCenterSDK getService() {
        return INSTANCE.service;
    }

    /**
     * Unlike setGameCenterSdk, this stores the interface without notifying the callback.
     */
    public static void setService(SDKConnection c, IGameCenterSDK sdk) {
        c.service = sdk;
    }

    public static int getPackageVersionCode(Context ctx, String pkg) {
        return AppInfoUtils.getVersionCode(ctx, pkg);
    }

    public static Context getContext(SDKConnection c) {
        return c.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection c) {
        return c.appInfo;
    }

    public static String getClientTag(SDKConnection c) {
        return c.clientTag;
    }

    public static Object getServiceCallback(SDKConnection c) {
        return c.serviceCallback;
    }

    public static void setGameCenterSdk(SDKConnection c, IGameCenterSDK sdk) {
        c.service = sdk;
        if (c.callback != null) {
            c.callback.connected(sdk);
        }
    }

    public static CountDownLatch getConnectLatch(SDKConnection c) {
        return c.connectLatch;
    }

    public static void handleFailedConnect(SDKConnection c) {
        c.service = null;
        if (c.callback != null) {
            c.callback.onConnectFailed();
        }
    }

    public void disconnect() {
        if (bound && context != null) {
            // Unbinds only a connection that was bound; unbindService throws
            // IllegalArgumentException for one that is not registered.
            context.unbindService(serviceConnection);
        }
        bound = false;
        service = null;
    }

    public void onPause() {
    }

    public void onLoginSuccess() {
    }

    public void resetBindState() {
        // Clears the flag without unbinding, so a later disconnect will not call unbindService.
        bound = false;
    }

    public void onConnectDenied() {
        // Like onConnectError and showConnectError, this only clears the service, so
        // checkConnection then reports -1.
        service = null;
    }

    public void onConnectError() {
        service = null;
    }

    public void showConnectError(ErrorInfo errorInfo) {
        service = null;
    }
}
