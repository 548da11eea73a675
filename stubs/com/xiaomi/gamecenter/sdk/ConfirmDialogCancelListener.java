// Stand-in for the confirm dialog's button listener: hides the dialog.
package com.xiaomi.gamecenter.sdk;

import android.view.View;

public class ConfirmDialogCancelListener implements View.OnClickListener {
    public final ConfirmDialogTask task;

    public ConfirmDialogCancelListener(ConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        v.getRootView().setVisibility(View.GONE);
    }
}
