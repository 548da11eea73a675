/*
 * A Runnable that builds and shows an AlertDialog on the given activity. The title, message and
 * positive-button text come from constants, and the button click goes to a DialogPositiveListener
 * that wraps this task.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ShowDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final Activity activity;

    public ShowDialogTask(MiCommplatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE);
        if (!proxyResult.isSupported) {
            // Android requires dialogs to be created and shown on a thread with a Looper, usually
            // the activity's main thread, so post this task there.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 129));
            builder.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 242));
            builder.setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 187), new DialogPositiveListener(this));
            builder.create().show();
        }
    }
}
