// Stand-in for the game SDK's reward ticket callback.
package com.xiaomi.gamecenter.sdk;

public interface RewardListener {
    void onSuccess(String ticket, String productCode, boolean cloudService);

    void onError(int code);
}
