/*
 * Handles the two choices of a pay-limit notice dialog for the payment list screen. Accepting
 * resumes payment only when the string given at construction equals a fixed decrypted string, and
 * any other value makes acceptance a no-op. Rejecting reports a payment failure with code 3106 and
 * a decrypted message through PayListActivity.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

public class PayLimitDialogListener implements PayLimitNoticeDialog.PayLimitListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared against a fixed string in onLimitAccepted, and decides whether acceptance resumes
     * payment.
     */
    public final String expectedValue;
    public final PayListActivity.PayListCallback activity;

    public PayLimitDialogListener(PayListActivity.PayListCallback activity, String expectedValue) {
        this.activity = activity;
        this.expectedValue = expectedValue;
    }

    @Override
    public void onLimitAccepted() {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], void.class).isSupported) {
            return;
        }
        // The constant is the receiver of equals, so a null expectedValue yields false instead of
        // throwing.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 38).equals(expectedValue)) {
            PayListActivity.resumePay(activity.payListActivity);
        }
    }

    @Override
    public void onLimitRejected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], void.class).isSupported) {
            return;
        }
        PayListActivity.notifyPayFailure(activity.payListActivity, 3106, HexDecryptUtils.decrypt(new byte[]{}, 246));
    }
}
