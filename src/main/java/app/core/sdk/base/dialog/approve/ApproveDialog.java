package app.core.sdk.base.dialog.approve;

/**
 * Callback contract with one method, which asks the implementation to show its dialog.
 */
public interface ApproveDialog {
    void showDialog();
}
