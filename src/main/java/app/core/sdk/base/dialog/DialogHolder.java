package app.core.sdk.base.dialog;

import app.core.sdk.base.dialog.approve.ApproveDialog;

/**
 * Dialogs the host hands in for the SDK to show.
 */
public class DialogHolder {
    public static ApproveDialog approveDialog;
}
