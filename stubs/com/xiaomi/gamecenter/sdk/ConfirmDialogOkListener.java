// Stand-in for the confirm dialog's button listener: hides the dialog.
package com.xiaomi.gamecenter.sdk;

import android.view.View;

public class ConfirmDialogOkListener implements View.OnClickListener {
    public final ConfirmDialogTask task;

    public ConfirmDialogOkListener(ConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        v.getRootView().setVisibility(View.GONE);
    }
}
