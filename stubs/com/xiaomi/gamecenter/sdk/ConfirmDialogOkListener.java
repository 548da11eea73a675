// Stand-in for the confirm dialog's button listener: closes the dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmDialogOkListener implements View.OnClickListener {
    public final ConfirmDialogTask task;
    public final AlertDialog dialog;

    public ConfirmDialogOkListener(ConfirmDialogTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
