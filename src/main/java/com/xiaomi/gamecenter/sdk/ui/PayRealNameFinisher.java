/*
 * Ends the payment list screen after a real-name verification and reports the payment as failed
 * with code -1001 in both outcomes. Each callback first finishes the activity with no animation
 * and then calls PayListActivity.notifyPayFailure. Success and failure differ only in the message,
 * which comes from Base64DecryptUtils and HexDecryptUtils respectively, and closeProgress does
 * nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayRealNameFinisher implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayRealNameFinisher(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], void.class).isSupported) {
            return;
        }
        // The screen is finished before the failure is reported, so notifyPayFailure runs against
        // an activity that is already finishing.
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.notifyPayFailure(activity,-1001, Base64DecryptUtils.decrypt(new byte[]{}, 97));
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], void.class).isSupported) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.notifyPayFailure(activity, -1001, HexDecryptUtils.decrypt(new byte[]{}, 79));
    }

    @Override
    public void closeProgress() {

    }
}
