/*
 * Routes the result of a real-name verification back into the payment flow of the screen it holds.
 * A passed check continues payment through PayListActivity.continuePay. A failed check reports a
 * payment failure with code -1001 and a decrypted message. Unlike PayRealNameFinisher, neither
 * branch finishes the activity itself, and closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayRealNameListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayRealNameListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], void.class).isSupported) {
            return;
        }
        PayListActivity.continuePay(activity);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], void.class).isSupported) {
            return;
        }
        PayListActivity.notifyPayFailure(activity, -1001, HexDecryptUtils.decrypt(new byte[]{}, 190));
    }

    @Override
    public void closeProgress() {

    }
}
