/*
 * Receives the outcome of a payment call, records a counted statistics event for it, then hands
 * the outcome to the payment list screen. Each path builds a OneTrackNumBean with its own number
 * and a decrypted event type and sends it through the DataCollectFactory singleton: 3083 for
 * success, 3085 for error 185 and 3084 for any other error. Only then does it notify
 * PayListActivity, so the event is recorded before the screen reacts.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayResultTracker implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;
    

    public PayResultTracker(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int result, String message) {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[]{new Integer(result), message}, this, changeQuickRedirect, false, 1071,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Error code 185 gets its own event number, and every other code, including negative ones,
        // falls into the 3084 branch.
        if (result == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(HexDecryptUtils.decrypt(new byte[]{}, 29)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 32)).build());
        }
        // The original result code and message are passed on unchanged, whichever event was
        // tracked.
        PayListActivity.notifyPayFailure(activity,result, message);
    }

    @Override
    public void onSuccess(String paySuccessInfo) {
        if (PatchProxy.proxy(new Object[]{paySuccessInfo}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 12)).build());
        PayListActivity.notifyPaySuccess(activity, paySuccessInfo);
    }
}
