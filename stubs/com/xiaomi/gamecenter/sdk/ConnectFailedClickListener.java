// Stand-in for the connect-failed dialog's button: closes the dialog and the activity.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class ConnectFailedClickListener implements View.OnClickListener {
    public final ConnectDialogController controller;
    public final Activity activity;
    public final AlertDialog dialog;

    public ConnectFailedClickListener(ConnectDialogController controller, Activity activity, AlertDialog dialog) {
        this.controller = controller;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
