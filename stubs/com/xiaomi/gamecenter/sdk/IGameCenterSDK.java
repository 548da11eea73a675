// Stand-in for the host game-center service's remote interface; the host is not part of this
// build, so every remote call fails with RemoteException.
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public interface IGameCenterSDK {
    void disableAnti(String pkg, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String pkg, boolean disable) throws RemoteException;

    int ConnServiceNew(MiAppInfo appInfo, String clientTag) throws RemoteException;

    void registCallback(Object callback, String clientTag) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    LoginResult miLogin(int version, String extra, Bundle bundle) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, int version, String extra) throws RemoteException;

    abstract class Stub {
        /**
         * Generated AIDL asInterface returns a local implementation when one exists and otherwise
         * wraps the binder in a forwarding Proxy; this stub ignores the binder and returns a bare
         * Proxy for any non-null one.
         */
        public static IGameCenterSDK asInterface(IBinder binder) {
            return binder == null ? null : new Proxy();
        }
    }

    class Proxy implements IGameCenterSDK {
        private static RemoteException gone() {
            return new RemoteException("host game-center service not available");
        }

        public void disableAnti(String pkg, boolean disable) throws RemoteException {
            throw gone();
        }

        public void disableHeartBeatReport(String pkg, boolean disable) throws RemoteException {
            throw gone();
        }

        public int ConnServiceNew(MiAppInfo appInfo, String clientTag) throws RemoteException {
            throw gone();
        }

        public void registCallback(Object callback, String clientTag) throws RemoteException {
            throw gone();
        }

        public ErrorInfo getLastConnectError(String appId) throws RemoteException {
            throw gone();
        }

        public LoginResult miLogin(int version, String extra, Bundle bundle) throws RemoteException {
            throw gone();
        }

        public int miUniPay(MiBuyInfo buyInfo, int version, String extra) throws RemoteException {
            throw gone();
        }
    }
}
