// The game SDK's pay state helper: starts the in-app pay screen and hands its result on.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks whether a pay is in progress. It registers each pay's result callback under a new key and
 * hands that key to the pay screen.
 */
public class SDKPaymentUtil {
    /**
     * Volatile, so a change made on one thread is seen by the others.
     */
    public static volatile boolean paying;
    /**
     * Gives each pay a distinct key: the first call gets "1", the next "2", and so on.
     */
    private static final AtomicInteger payCalls = new AtomicInteger();

    public static void startPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        paying = true;
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        String callKey = String.valueOf(payCalls.incrementAndGet());
        // The uid is null when no account is known yet.
        CallModel.put(callKey, new PayResultCallbackImpl(account == null ? null : account.getUid(), activity, listener));
        // PayListActivity removes the entry under this key when it reports a result.
        activity.startActivity(new Intent(activity, PayListActivity.class)
                .putExtra(PayListActivity.EXTRA_CALL_KEY, callKey).putExtra(PayListActivity.EXTRA_BUY_INFO, buyInfo));
    }

    public static void reset() {
        paying = false;
    }

    public static void clearPayState() {
        paying = false;
    }

    public static void notifyPayResult(int code, OnPayProcessListener listener) {
        // Clears the flag before calling the listener; a null listener only clears the flag.
        paying = false;
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}
