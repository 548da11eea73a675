/*
 * Closes the payment list screen once a real-name verification step reports back, whichever way it
 * ends. Both outcomes run the same sequence: drop the stored call entry for the activity, report
 * to the caller's PayCallback under the saved request code with a string from Base64DecryptUtils,
 * then finish the activity with no transition. The two branches differ only in the string passed
 * to onResult, and closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayCallbackFinisher implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;
    public final PayCallback callback;
    /**
     * Passed back unchanged as the first argument of each onResult call, so the caller can match
     * the result to its request.
     */
    public final int requestCode;

    public PayCallbackFinisher(PayListActivity activity, PayCallback callback, int requestCode) {
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess() {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], void.class).isSupported) {
            return;
        }
        // Drops the entry stored under this activity's call key before the screen closes.
        CallModel.remove(PayListActivity.getCallKey(activity));
        // A null callback is allowed: the screen still closes and only the report is skipped.
        if (callback != null) {
            callback.onResult(requestCode , Base64DecryptUtils.decrypt(new byte[]{}, 154));
        }
        activity.finish();
        // Passing 0 for both the enter and exit animations closes the screen with no transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], void.class).isSupported) {
            return;
        }
        CallModel.remove(PayListActivity.getCallKey(activity));
        if (callback != null) {
            callback.onResult(requestCode, Base64DecryptUtils.decrypt(new byte[]{}, 160));
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void closeProgress() {

    }
}
