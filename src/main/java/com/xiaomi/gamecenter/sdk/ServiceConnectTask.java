/*
 * Performs the blocking handshake with the game center service for an SDKConnection, reached
 * through connector.connection and SDKConnection's static accessors. It records the host's version
 * code and calls ConnServiceNew. On success it registers the service callback and stores the
 * service reference. Code 2 and every other failure code report the service's last error when one
 * exists, and a specific fallback otherwise. Whatever the outcome, the finally block releases the
 * connection's latch, and any non-zero result triggers the failed-connect handling.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ServiceConnectTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IGameCenterSDK gameSdk;
    public final SDKServiceConnection connector;

    public ServiceConnectTask(SDKServiceConnection connection, IGameCenterSDK sdk) {
        this.connector = connection;
        this.gameSdk = sdk;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starting at -1 means that an exception thrown before ConnServiceNew returns still counts
        // as a failure in the finally block.
        int connResult = -1;
        try {
            // This runs before the handshake, so the version code is known by the time
            // ConnectDialogController checks it in applyAntiSettings.
            MiAppInfo.sServiceVerCode = SDKConnection.getPackageVersionCode(SDKConnection.getContext(connector.connection), AppInfoUtils.hostPackage);
            connResult = gameSdk.ConnServiceNew(SDKConnection.getAppInfo(connector.connection), SDKConnection.getClientTag(connector.connection));
            // 0 means connected; any other code reports the service's last error when it has one
            if (connResult == 0) {
                gameSdk.registCallback(SDKConnection.getServiceCallback(connector.connection), SDKConnection.getClientTag(connector.connection));
                SDKConnection.setGameCenterSdk(connector.connection, gameSdk);
            } else if (connResult == 2) {
                ErrorInfo errorInfo = gameSdk.getLastConnectError(SDKConnection.getAppInfo(connector.connection).getAppId());
                if (errorInfo == null) {
                    connector.connection.onConnectDenied();
                } else {
                    connector.connection.showConnectError(errorInfo);
                }
            } else {
                ErrorInfo errorInfo = gameSdk.getLastConnectError(SDKConnection.getAppInfo(connector.connection).getAppId());
                if (errorInfo == null) {
                    connector.connection.onConnectError();
                } else {
                    connector.connection.showConnectError(errorInfo);
                }
            }
            Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 27) + connResult);
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 214), Logger.getStackTraceString(e));
        } finally {
            // The latch is counted down on success, failure and exception alike, so any thread
            // waiting for the connection attempt is released in every case.
            if (SDKConnection.getConnectLatch(connector.connection) != null) {
                SDKConnection.getConnectLatch(connector.connection).countDown();
            }

            // If registCallback or setGameCenterSdk throws after connResult is already 0, this
            // branch is skipped.
            if (connResult != 0) {
                SDKConnection.handleFailedConnect(connector.connection);
            }

        }

    }
}
