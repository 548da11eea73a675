// Stand-in for the timeout dialog's "close game" button: closes the dialog and the activity.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class TimeoutCloseClickListener implements View.OnClickListener {
    public final ConnectDialogController controller;
    public final AlertDialog dialog;

    public TimeoutCloseClickListener(ConnectDialogController controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.getOwnerActivity() != null) {
            dialog.getOwnerActivity().finish();
        }
    }
}
