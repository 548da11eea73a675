// Stand-in for the timeout dialog's "keep waiting" button: closes the dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

public class TimeoutWaitClickListener implements View.OnClickListener {
    public final ConnectDialogController controller;
    public final AlertDialog dialog;

    public TimeoutWaitClickListener(ConnectDialogController controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
