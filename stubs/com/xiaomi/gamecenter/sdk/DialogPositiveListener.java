// Stand-in for the alert's positive button listener: closes the dialog.
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

public class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final ShowDialogTask task;

    public DialogPositiveListener(ShowDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
