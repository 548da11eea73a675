// Stand-in for the game SDK's pay callback; onResult is the one-call form of the two answers.
package com.xiaomi.gamecenter.sdk.pay;

public interface PayCallback {
    void onFailure(int code, String message);

    void onSuccess(String orderId);

    default void onResult(int code, String message) {
        if (code == 0) {
            onSuccess(message);
        } else {
            onFailure(code, message);
        }
    }
}
