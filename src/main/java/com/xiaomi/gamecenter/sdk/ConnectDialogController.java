/*
 * Manages the dialogs and service settings that follow SDKConnection callbacks, through one shared
 * singleton. connected pushes the anti-addiction and heartbeat flags to the bound service.
 * onTimeout shows a single cached timeout dialog, and onTimeoutCanceled hides it again.
 * onConnectFailed builds a separate dialog each time it is called. setContext must run before
 * connected, because applyAntiSettings reads the stored application context. Dialogs attach to
 * MiAntiSDK's current activity and are silently skipped when there is none.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ConnectDialogController implements SDKConnection.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ConnectDialogController instance = new ConnectDialogController();
    /**
     * Holds only the timeout dialog, which is created once and then reused; the connect-failed
     * dialog is never stored here.
     */
    private AlertDialog dialog;
    /**
     * This is the application context rather than the caller's context, so holding it does not
     * keep an activity alive.
     */
    private Context appContext;

    private ConnectDialogController() {
    }

    public static ConnectDialogController getInstance() {
        return instance;
    }

    private void showTimeoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This runs before the current-activity check, so it still takes effect when no dialog can
        // be shown.
        MiCommplatform.getInstance().setTouch(false);
        if (this.dialog == null) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 50));
            // With no foreground activity there is nothing to attach the dialog to, so the method
            // returns and the dialog field stays null; the next timeout tries again.
            if (MiAntiSDK.getCurrentActivity() == null) {
                return;
            }

            Activity context = MiAntiSDK.getCurrentActivity();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            View connectErrorLayout = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, Base64DecryptUtils.decrypt(new byte[]{}, 218)), null);
            Button continueWaitingButton = (Button)connectErrorLayout.findViewById(ResourceUtils.getViewId(context, Base64DecryptUtils.decrypt(new byte[]{}, 72)));
            Button closeGameButton = (Button)connectErrorLayout.findViewById(ResourceUtils.getViewId(context, Base64DecryptUtils.decrypt(new byte[]{}, 48)));
            Button contactCustomerServiceButton = (Button)connectErrorLayout.findViewById(ResourceUtils.getViewId(context, HexDecryptUtils.decrypt(new byte[]{}, 96)));
            this.dialog = dialogBuilder.create();
            // The dialog is shown before setContentView because AlertDialog installs its own
            // layout the first time it is shown; setting the view earlier would be overwritten.
            this.dialog.show();
            this.dialog.getWindow().setContentView(connectErrorLayout);
            this.dialog.getWindow().setGravity(Gravity.CENTER);
            // With both cancel paths disabled, back presses and outside touches do nothing, so
            // only the three buttons or dismissDialog can close it.
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            continueWaitingButton.setOnClickListener(new TimeoutWaitClickListener(this, this.dialog));
            closeGameButton.setOnClickListener(new TimeoutCloseClickListener(this, this.dialog));
            contactCustomerServiceButton.setOnClickListener(new BrowserLinkClickListener(this, context));
        } else if (!this.dialog.isShowing()) {
            this.dialog.show();
        }

    }

    public void setContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 292, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The application context is stored so the singleton does not hold an activity.
        this.appContext = context.getApplicationContext();
    }

    public void applyAntiSettings(IGameCenterSDK gameSdk) {
        if (PatchProxy.proxy(new Object[]{gameSdk}, this, changeQuickRedirect, false, 297, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null service reference makes this method do nothing.
        if (gameSdk != null) {
            try {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 3) + MiAntiConstants.antiEnabled);
                // A value of zero or less means the host version is not yet known, so it is read
                // lazily from the host package through appContext. That read throws
                // NullPointerException if setContext was never called.
                if (MiAppInfo.sServiceVerCode <= 0L) {
                    MiAppInfo.sServiceVerCode = AppInfoUtils.getHostVersionCode(this.appContext);
                }

                String packageName = this.appContext.getPackageName();
                // Hosts newer than 6010100 are told the exact flag. For example, version 7000600
                // with anti-addiction off gets disableAnti(pkg, true); the local heartbeat
                // reporter is turned off and disableHeartBeatReport(pkg, true) is sent. The
                // heartbeat call is made only from 7000500 upward.
                if (MiAppInfo.sServiceVerCode > 6010100L) {
                    gameSdk.disableAnti(packageName, !MiAntiConstants.antiEnabled);
                    if (MiAppInfo.sServiceVerCode >= 7000500L) {
                        if (!MiAntiConstants.antiEnabled) {
                            HeartBeatTimeReporter.enabled = false;
                        }

                        gameSdk.disableHeartBeatReport(packageName, MiAntiConstants.antiEnabled ? false : true);
                    }
                } else if (MiAntiConstants.antiEnabled) {
                    gameSdk.disableAnti(packageName, false);
                    if (MiAppInfo.sServiceVerCode >= 7000500L) {
                        gameSdk.disableHeartBeatReport(packageName, false);
                    }
                } else {
                    HeartBeatTimeReporter.enabled = false;
                }
            } catch (RemoteException e) {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 60));
            }
        }

    }

    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This affects only the cached timeout dialog. It does nothing if that dialog was never
        // built or is already hidden, and it never closes a connect-failed dialog.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    public void showConnectFailedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a current activity, no dialog is built and the failure goes unshown.
        if (MiAntiSDK.getCurrentActivity() == null) {
            return;
        }

        Activity context = MiAntiSDK.getCurrentActivity();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View connectErrorLayout = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, Base64DecryptUtils.decrypt(new byte[]{}, 199)), null);
        Button openBrowserButton = (Button)connectErrorLayout.findViewById(ResourceUtils.getViewId(context, Base64DecryptUtils.decrypt(new byte[]{}, 167)));
        Button closeGameButton = (Button)connectErrorLayout.findViewById(ResourceUtils.getViewId(context, Base64DecryptUtils.decrypt(new byte[]{}, 48)));
        // This dialog is a new local object on every call and is never stored. Repeated failures
        // can stack several dialogs, and dismissDialog cannot reach them.
        AlertDialog connectDialog = dialogBuilder.create();
        connectDialog.show();
        connectDialog.getWindow().setContentView(connectErrorLayout);
        connectDialog.getWindow().setGravity(Gravity.CENTER);
        connectDialog.setCancelable(false);
        connectDialog.setCanceledOnTouchOutside(false);
        openBrowserButton.setOnClickListener(new BrowserLinkFallbackListener(this, context));
        // The close button's listener receives this dialog instance, because the controller keeps
        // no reference to it.
        closeGameButton.setOnClickListener(new ConnectFailedClickListener(this, context, connectDialog));
    }

    @Override
    public void connected(IGameCenterSDK gameSdk) {
        if (PatchProxy.proxy(new Object[]{gameSdk}, this, changeQuickRedirect, false, 293, new Class[]{IGameCenterSDK.class}, Void.TYPE).isSupported) {
            return;
        }
        // The service settings are re-applied on every successful connection.
        this.applyAntiSettings(gameSdk);
    }

    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.showTimeoutDialog();
    }

    @Override
    public void onTimeoutCanceled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dismissDialog();
    }

    @Override
    public void onConnectFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.showConnectFailedDialog();
    }
}
