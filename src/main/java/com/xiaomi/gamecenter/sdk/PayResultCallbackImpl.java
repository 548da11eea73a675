/*
 * Receives the result of a payment flow and forwards it to the game's OnPayProcessListener through
 * SDKPaymentUtil. Both outcomes first call VerifyStateStore.markUnverified and write a debug log.
 * A failure shows the service's message as a toast, clears the payment state and reports a mapped
 * error code. A success records tracking events (the account type when it is known), refreshes the
 * account state and reports code 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.VerifyStateStore;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

public class PayResultCallbackImpl implements PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the account key used to look up the account type for the success tracking event.
     */
    public final String account;
    public final Activity activity;
    public final OnPayProcessListener listener;

    public PayResultCallbackImpl(String account, Activity activity, OnPayProcessListener listener) {
        this.account = account;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false,
                315, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        VerifyStateStore.markUnverified(Base64DecryptUtils.decrypt(new byte[]{}, 226));
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 204) + errorCode
                + Base64DecryptUtils.decrypt(new byte[]{}, 34) + errorMsg);
        // The service's errorMsg is shown to the user unchanged.
        Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
        // The payment state is cleared before the listener hears the result. For example, code 606
        // is reported as -18005 and code 500 as -18003.
        SDKPaymentUtil.clearPayState();
        // error codes 713 and 606 are reported as -18005, every other failure as -18003
        SDKPaymentUtil.notifyPayResult(errorCode != 713 && errorCode != 606 ? -18003 : -18005, this.listener);
    }

    @Override
    public void onSuccess(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        VerifyStateStore.markUnverified(Base64DecryptUtils.decrypt(new byte[]{}, 186));
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 55) + orderId);
        AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.account);
        // The step is the account type's enum ordinal as text; an ordinal of 2, for example,
        // becomes step "2". An unknown account sends a different event type with no step.
        if (accountType != null) {
            String accountTypeStep = String.valueOf(accountType.ordinal());
            DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(153)
                    .eventType(Base64DecryptUtils.decrypt(new byte[]{}, 136)).step(accountTypeStep).build());
        } else {
            DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(153)
                    .eventType(HexDecryptUtils.decrypt(new byte[]{}, 135)).build());
        }

        // The account state is refreshed before the listener is told the payment succeeded with
        // code 0.
        SDKAccountUtil.updateAccountState(this.activity);
        DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(3090)
                .eventType(HexDecryptUtils.decrypt(new byte[]{}, 48)).build());
        SDKPaymentUtil.notifyPayResult(0, this.listener);
    }
}
