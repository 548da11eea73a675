/*
 * Builds and shows a confirm dialog on the given activity. It inflates a layout found by name
 * through ResourceUtils, sets that layout as the window content and wires its two buttons to
 * separate listener objects. Each listener receives this task and the dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ConfirmDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;

    public ConfirmDialogTask(MiCommplatform commplatform, Activity activity) {
        this.commplatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the patch proxy reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        // Touch is switched off on the platform singleton returned by getInstance(), not on the
        // commplatform field, before the dialog appears.
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayout(activity, Base64DecryptUtils.decrypt(new byte[]{}, 97)), null);
        Button okView = (Button) contentView.findViewById(ResourceUtils.getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 90)));
        Button cancelView = (Button) contentView.findViewById(ResourceUtils.getId(activity, Base64DecryptUtils.decrypt(new byte[]{}, 167)));
        final AlertDialog dialog = builder.create();
        // The custom view is set only after show(), so the dialog's own layout, installed when it
        // is first shown, does not replace it.
        dialog.show();
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Neither the back key nor a touch outside dismisses the dialog. It stays until code in
        // the button listeners, which hold the dialog, acts on it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Each listener gets this task, giving it access to the activity and platform fields,
        // along with the dialog it belongs to.
        cancelView.setOnClickListener(new ConfirmDialogCancelListener(this, dialog));
        okView.setOnClickListener(new ConfirmDialogOkListener(this, dialog));
    }
}
