// The game SDK's pay-list screen: pays the order it is given through the pay SDK and ends with
// the pay result for the caller's callback.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.hy.dj.HyDJ;

import java.io.Serializable;

/**
 * Reads the call key and order from its intent and starts the pay at once. On the result it
 * removes the caller's callback by that key, calls it and finishes.
 */
public class PayListActivity extends Activity {
    public static final String EXTRA_CALL_KEY = "callKey";
    public static final String EXTRA_BUY_INFO = "buyInfo";

    public static class PayListCallback {
        /**
         * Public field for the screen.
         */
        public PayListActivity payListActivity;
    }

    /**
     * The key under which SDKPaymentUtil stored the result callback in CallModel.
     */
    String callKey;
    /**
     * The order as the Serializable it arrived as, passed on to HyDJ unchanged.
     */
    Serializable buyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callKey = getIntent().getStringExtra(EXTRA_CALL_KEY);
        buyInfo = getIntent().getSerializableExtra(EXTRA_BUY_INFO);
        // The pay starts during onCreate, with no user step before it.
        continuePay(this);
    }

    public static String getCallKey(PayListActivity a) {
        return a.callKey;
    }

    public static void notifyPayFailure(PayListActivity a, int code, String message) {
        // Removing rather than reading means the callback fires at most once per key; a second
        // report finds null and only finishes the screen.
        PayCallback callback = (PayCallback) CallModel.remove(a.callKey);
        if (callback != null) {
            callback.onFailure(code, message);
        }
        // The screen finishes whether or not a callback was found.
        a.finish();
    }

    public static void notifyPaySuccess(PayListActivity a, String info) {
        PayCallback callback = (PayCallback) CallModel.remove(a.callKey);
        if (callback != null) {
            callback.onSuccess(info);
        }
        a.finish();
    }

    public static void continuePay(PayListActivity a) {
        // continuePay and resumePay differ only in the tracker they pass: PayResultTracker here,
        // PayResultTrackerSecond there.
        HyDJ.getInstance().pay(a, a.buyInfo, new PayResultTracker(a));
    }

    public static void resumePay(PayListActivity a) {
        HyDJ.getInstance().pay(a, a.buyInfo, new PayResultTrackerSecond(a));
    }
}
