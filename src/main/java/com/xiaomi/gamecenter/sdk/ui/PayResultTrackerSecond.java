/*
 * Mirrors PayResultTracker for a second payment callback: it tracks a counted statistics event and
 * then forwards the result to PayListActivity. Only the hook indices, event numbers and decrypted
 * event types differ, with 3080 for success, 3082 for error 185 and 3081 for other errors, all
 * decoded through HexDecryptUtils. Because these numbers do not overlap with PayResultTracker's
 * 3083 to 3085, a tracked event shows which of the two callbacks produced it.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayResultTrackerSecond implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayResultTrackerSecond(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int result, String message) {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[]{new Integer(result), message}, this, changeQuickRedirect, false, 1073,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // As in PayResultTracker, 185 is the only error code singled out, and result and message
        // still reach notifyPayFailure untouched.
        if (result == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(HexDecryptUtils.decrypt(new byte[]{}, 151)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(HexDecryptUtils.decrypt(new byte[]{}, 126)).build());
        }
        PayListActivity.notifyPayFailure(activity,result, message);
    }

    @Override
    public void onSuccess(String paySuccessInfo) {
        if (PatchProxy.proxy(new Object[]{paySuccessInfo}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Tracked before notifyPaySuccess, so the event is recorded ahead of the screen's
        // reaction.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(HexDecryptUtils.decrypt(new byte[]{}, 61)).build());

        PayListActivity.notifyPaySuccess(activity, paySuccessInfo);
    }
}
