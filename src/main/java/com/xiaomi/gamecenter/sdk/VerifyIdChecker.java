/*
 * Turns the asynchronous VerifyID.verify call into a blocking boolean answer for
 * AppAntiStateChangeListener. It does this with a one-element array and a CountDownLatch, both
 * handed to VerifyIdResultListener.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/**
 * 同步等待身份验证结果
 */
public class VerifyIdChecker implements AppAntiStateChangeListener.IdentityVerifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public VerifyIdChecker(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public boolean verifyIdentity() {
        PatchProxyResult patchResult = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 194, new Class[0],
                boolean.class);
        // When the patch result's flag is set, its stored value is returned instead of running
        // verification.
        if (patchResult.a) {
            return (Boolean) patchResult.b;
        }
        // result[0] stays false unless the listener writes it, so false is the default answer.
        final boolean[] result = {false};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), HexDecryptUtils.decrypt(new byte[]{}, 67), 404,
                new VerifyIdResultListener(this, result, countDownLatch));
        //使用CountDownLatch把异步请求变为同步请求
        try {
            // await blocks the calling thread until the latch count drops from 1 to 0. An
            // interrupt is swallowed, and whatever result[0] then holds is returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        return result[0];
    }
}
