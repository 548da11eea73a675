// Stand-in for the game SDK's pay-list screen: ends with the pay result for its caller.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class PayListActivity extends Activity {
    public static class PayListCallback {
        public PayListActivity payListActivity;
    }

    String callKey;
    public int resultCode = Integer.MIN_VALUE;
    public String resultMessage;
    public boolean payContinued;

    public static String getCallKey(PayListActivity a) {
        return a.callKey;
    }

    public static void notifyPayFailure(PayListActivity a, int code, String message) {
        a.resultCode = code;
        a.resultMessage = message;
        a.finish();
    }

    public static void notifyPaySuccess(PayListActivity a, String info) {
        a.resultCode = 0;
        a.resultMessage = info;
        a.finish();
    }

    public static void continuePay(PayListActivity a) {
        a.payContinued = true;
    }

    public static void resumePay(PayListActivity a) {
        a.payContinued = true;
    }
}
