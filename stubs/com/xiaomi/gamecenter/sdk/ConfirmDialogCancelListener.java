// Stand-in for the confirm dialog's button listener: closes the dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmDialogCancelListener implements View.OnClickListener {
    public final ConfirmDialogTask task;
    public final AlertDialog dialog;

    public ConfirmDialogCancelListener(ConfirmDialogTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
