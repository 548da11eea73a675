/*
 * Runs one login round through a login screen and blocks the calling thread until that screen
 * answers. It opens the screen with ActionTransferUtils.startAction, passing a DataAction whose
 * bundle carries the silent flag and SDKAccountUtil.loginExtra, and waits on a private lock that
 * it shares with LoginActionCallback. Afterwards it reads the account and an int amount back from
 * that same bundle, records tracking events chosen by result code, updates the shared
 * MiCommplatform login state and reports to the listener. Three result codes without an account
 * restart login instead of reporting.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.VerifyStateStore;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AccountInfoHolder;

public class LoginActionRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored in the action bundle so the login screen receives it; it is not read anywhere else in
     * this class.
     */
    public final boolean silentLogin;
    public final Activity activity;
    /**
     * Called once at the end of run, except on the three restart paths, which return without
     * calling it.
     */
    public final OnLoginProcessListener listener;

    public LoginActionRunnable(boolean silentLogin, Activity activity, OnLoginProcessListener listener) {
        this.silentLogin = silentLogin;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        // When the flag on the returned result is set, the whole body is skipped and nothing is
        // reported to the listener.
        if (PatchProxy.a(new Object[]{}, this, changeQuickRedirect, false, 265, new Class[]{}, Void.TYPE).a) {
            return;
        }
        // Cleared before the screen opens, so any code that reads IS_LOGGED_IN during the round
        // sees false until the end of run sets it again.
        MiCommplatform.IS_LOGGED_IN = false;
        // A zero-length array used only as a monitor. A new one is made for each run, so separate
        // rounds never wake each other.
        final byte[] LOCK = new byte[0];
        final ActionTransfor.DataAction action = new ActionTransfor.DataAction();
        action.bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[] {}, 157), silentLogin);
        action.bundle.putString(HexDecryptUtils.decrypt(new byte[] {}, 170), SDKAccountUtil.loginExtra);
        Logger.e(HexDecryptUtils.decrypt(new byte[] {}, 3), Base64DecryptUtils.decrypt(new byte[] {}, 205));
        final boolean showLoading = true;
        VerifyStateStore.markVerified(MiClassKey.LOGIN_REQUEST_CLASS_NAME);
        // The callback gets both the action and LOCK. The wait below wakes only through
        // notifications on LOCK and leaves only when callback.answered is true.
        final LoginActionCallback callback = new LoginActionCallback(this, action, LOCK);
        ActionTransferUtils.startAction(activity, MiClassKey.LOGIN_REQUEST_CLASS_NAME, action, callback, showLoading);
        //等待登录页面回调
        synchronized (LOCK) {
            try {
                // Checking the flag before each wait means an answer that arrives before this
                // block is entered is not missed, and spurious wakeups loop back into wait.
                while (!callback.answered) {
                    LOCK.wait();
                }
            } catch (InterruptedException e) {
                // This restores the interrupt status and falls through to read the bundle. If no
                // answer came, accountInfo is null and the failure path runs.
                Thread.currentThread().interrupt();
            }
        }
        // Undoes the markVerified call made before startAction, so the mark lasts only while the
        // screen is pending.
        VerifyStateStore.markUnverified(MiClassKey.LOGIN_REQUEST_CLASS_NAME);
        MiAccountInfo accountInfo = action.bundle.getParcelable(Base64DecryptUtils.decrypt(new byte[] {}, 196));
        int money = action.bundle.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 241));
        // With no account, codes -15 and -16 restart login with different third arguments, and -17
        // restarts it with null. Each restart uses the static sLoginActivity and
        // sOnLoginProcessListener, not this runnable's fields.
        if (accountInfo == null) {
            if (action.resultCode == -15) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, HexDecryptUtils.decrypt(new byte[] {}, 147));
                // Returns before the final block, so IS_LOGGED_IN stays false and this listener is
                // never called for this round.
                return;
            } else if (action.resultCode == -16) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, Base64DecryptUtils.decrypt(new byte[] {}, 109));
                return;
            } else if (action.resultCode == -17) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                return;
            }else {
                // Any other code without an account is tracked as 2047 and then reported to the
                // listener as a failure with a null account.
                OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2047).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
            }
        } else {
            if (action.resultCode == 0) {
                try {
                    Logger.e(HexDecryptUtils.decrypt(new byte[] {}, 31), HexDecryptUtils.decrypt(new byte[] {}, 216) + activity.getPackageName() + Base64DecryptUtils.decrypt(new byte[] {}, 148) + action.resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The int read from the bundle is sent as the step text. For example, 0 is sent as
                // "0", and 0 is also what the getInt call returns when the key is absent.
                OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(20).step(String.valueOf(money)).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                oneTrackNumBean = new OneTrackNumBean.Builder().num(2045).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                oneTrackNumBean = new OneTrackNumBean.Builder().num(2100).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                MiCommplatform.getInstance().getMiAppInfo().setAccount(accountInfo);
                // The null clears the cached level and VIP info for the account that was just set.
                AccountInfoHolder.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
                MiCommplatform.IS_LOGGED_IN = true;
                MiFloatManager.getInstance().onLoginSuccess();
            } else {
                OneTrackNumBean oneTrackNumBean = null;
                // An account that comes back with a nonzero code is tracked as 10 for -12 and as
                // 2046 for any other code. It is not stored in MiAppInfo.
                if (action.resultCode == -12) {
                    oneTrackNumBean = new OneTrackNumBean.Builder().num(10).build();
                } else {
                    oneTrackNumBean = new OneTrackNumBean.Builder().num(2046).build();
                }
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
            }
        }
        // From here, IS_LOGGED_IN depends only on whether an account came back. An account with a
        // nonzero code therefore still sets the flag to true.
        MiCommplatform.getInstance().setTouch(false);
        if (accountInfo == null) {
            MiCommplatform.IS_LOGGED_IN = false;
            Logger.e(HexDecryptUtils.decrypt(new byte[] {}, 88), Base64DecryptUtils.decrypt(new byte[] {}, 44));
        } else {
            MiCommplatform.IS_LOGGED_IN = true;
            Logger.e(Base64DecryptUtils.decrypt(new byte[] {}, 228), Base64DecryptUtils.decrypt(new byte[] {}, 164));
        }
        // Passes on the raw result code together with the account, which may be null.
        listener.finishLoginProcess(action.resultCode, accountInfo);
    }
}
