/*
 * Receives the binder callbacks for the AIDL binding to the SDK service and passes the results to
 * SDKConnection. On connect, it wraps the binder as IGameCenterSDK and hands it to a
 * ServiceConnectTask on the background executor. On disconnect, it resets the bind state and
 * clears the stored service.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

/**
 * 通过AIDL绑定MiSDK
 */
public class SDKServiceConnection implements ServiceConnection {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The SDKConnection whose bind state and service this callback updates.
     */
    public final SDKConnection connection;

    public SDKServiceConnection(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service) {
        if (PatchProxy.a(new Object[] {
                name, service
        }, this, changeQuickRedirect, false, 289, new Class[] {
                ComponentName.class, IBinder.class
        }, Void.TYPE).a) {
            return;
        }
        Logger.i(HexDecryptUtils.decrypt(new byte[] {}, 1), HexDecryptUtils.decrypt(new byte[] {}, 119));
        OSUtils.ROM rom = OSUtils.getRom();
        // The bind state is reset on connect only when the ROM name differs from the decoded
        // value, ignoring case. On that ROM it is left as it was.
        if (!(HexDecryptUtils.decrypt(new byte[] {}, 216).equalsIgnoreCase(rom.name()))) {
            connection.resetBindState();
        }
        final IGameCenterSDK sdkService = IGameCenterSDK.Stub.asInterface(service);
        // The rest of the connect work runs on the background executor, so this callback returns
        // without waiting for it.
        AppExecutors.getInstance().backgroundExecutor().execute(new ServiceConnectTask(this, sdkService));

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (PatchProxy.a(new Object[] {
                name
        }, this, changeQuickRedirect, false, 288, new Class[] {
                ComponentName.class
        }, Void.TYPE).a) {
            return;
        }
        connection.resetBindState();
        // Clears the stored service, so later calls to SDKConnection.getService no longer return
        // the lost binder's interface.
        SDKConnection.setService(connection, null);
        Logger.i(HexDecryptUtils.decrypt(new byte[] {}, 205), HexDecryptUtils.decrypt(new byte[] {}, 45));
    }
}
