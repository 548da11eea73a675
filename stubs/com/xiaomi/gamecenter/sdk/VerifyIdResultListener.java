// Stand-in for the identity check result listener: stores the answer and releases the waiter.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

public class VerifyIdResultListener implements VerifyID.VerifyListener {
    public final VerifyIdChecker checker;
    public final boolean[] result;
    public final CountDownLatch latch;

    public VerifyIdResultListener(VerifyIdChecker checker, boolean[] result, CountDownLatch latch) {
        this.checker = checker;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onResult(boolean verified) {
        result[0] = verified;
        latch.countDown();
    }
}
