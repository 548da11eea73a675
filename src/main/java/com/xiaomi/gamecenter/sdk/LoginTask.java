/*
 * Logs in through the bound SDK service and reports the outcome to an OnLoginProcessListener.
 * Unless the ROM name matches one of two values, it first launches a component of the host package
 * and pauses. It then checks SDKConnection, calls the service's miLogin while holding
 * MiCommplatform.serviceLock, and stores the returned account and LoginResult. On success it
 * starts AntiManager, records the fuid, and submits a LoginAccountTask to the HyUtils executor. If
 * an exception is thrown, it waits for the activity's window focus and, if the SDK service now
 * exists, restarts login through SDKAccountUtil.startLogin. The finally block leaves touch
 * disabled on every exit.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AccountInfoHolder;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class LoginTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OnLoginProcessListener listener;
    public final LoginType loginType;
    /**
     * Optional. It is added to the request bundle only when it is non-empty.
     */
    public final String accountName;

    public LoginTask(Activity activity, OnLoginProcessListener listener, LoginType loginType, String accountName) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.accountName = accountName;
    }

    @Override
    public void run() {
        // When the flag on the returned result is set, run returns at once and the listener is not
        // called.
        if (PatchProxy.a(new Object[]{}, this, changeQuickRedirect, false, 267, new Class[]{}, Void.TYPE).a) {
            return;
        }
        try {
            Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[] {111, 57, 101, 50, 120, 76, 67, 81, 47, 74, 80, 48, 110, 102, 80, 84, 115, 99, 106, 111, 109, 47, 54, 77, 43, 112, 80, 119, 108, 81, 61, 61, 10}, 208));
            MiCommplatform.IS_LOGGED_IN = false;
            OSUtils.ROM rom = OSUtils.getRom();
            // The launch is skipped when the ROM name equals either decoded value, ignoring case.
            // A failed launch, or an interrupt during the pause, is only printed, and login
            // continues either way.
            if (!(HexDecryptUtils.decrypt(new byte[] {}, 254).equalsIgnoreCase(rom.name())) && !(HexDecryptUtils.decrypt(new byte[] {}, 165).equalsIgnoreCase(rom.name()))) {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName(AppInfoUtils.hostPackage, Base64DecryptUtils.decrypt(new byte[] {}, 74));
                try {
                    intent.setComponent(cn);
                    intent.setAction(Base64DecryptUtils.decrypt(new byte[] {}, 234));
                    activity.startActivity(intent);
                    // Holds the login thread for 500 ms after starting the activity, before the
                    // connection is checked.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final MiCommplatform instance = MiCommplatform.getInstance();
            // Any nonzero connection status ends the task with -102 and a null account before the
            // service is called, and it is tracked as 4010.
            if (SDKConnection.checkConnection() != 0) {
                MiCommplatform.getInstance().setTouch(false);
                OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(4010).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2011).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);

            Bundle bundle = new Bundle();
            bundle.putString(HexDecryptUtils.decrypt(new byte[] {}, 60), loginType.toString());
            // TextUtils.isEmpty treats both null and "" as empty, so neither is sent.
            if (!TextUtils.isEmpty(accountName)) {
                bundle.putString(HexDecryptUtils.decrypt(new byte[] {}, 37), accountName);
            }
            bundle.putString(Base64DecryptUtils.decrypt(new byte[] {}, 199), HexDecryptUtils.decrypt(new byte[] {}, 91));
            LoginResult result;
            MiAccountInfo accountInfo = null;
            // The service call and the account update happen under the shared serviceLock, so
            // other code that locks it cannot run between the two steps.
            synchronized (MiCommplatform.serviceLock) {
                Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[] {}, 2));
                result = SDKConnection.getService().miLogin(instance.getVersion(), null, bundle);
                Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[] {}, 215));
                // A null result or errcode -116 leaves accountInfo null, so the account stored in
                // MiAppInfo is not replaced.
                if (result != null && result.getErrcode() != -116) {
                    accountInfo = result.getAccount();
                    if (accountInfo != null) {
                        instance.getMiAppInfo().setAccount(accountInfo);
                    }
                }
            }
            Logger.d(HexDecryptUtils.decrypt(new byte[] {}, 145) + result);
            // The result is stored even when it is null, before the null check below.
            AccountInfoHolder.getInstance().setLoginResult(result);
            oneTrackNumBean = new OneTrackNumBean.Builder().num(2012).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
            instance.setTouch(false);
            if (result == null) {
                oneTrackNumBean = new OneTrackNumBean.Builder().num(4012).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            // Errcode -18008 shows a toast and is reported as -102, not as the service's own code.
            if (result.getErrcode() == -18008) {
                instance.sendToastMsg();
                oneTrackNumBean = new OneTrackNumBean.Builder().num(4011).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            if (result.getErrcode() == 0) {
                // The uid of the returned account is used as the step for both events, 20 and
                // 2100.
                oneTrackNumBean = new OneTrackNumBean.Builder().num(20).step(result.getAccount().getUid()).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                oneTrackNumBean = new OneTrackNumBean.Builder().num(2100).step(result.getAccount().getUid()).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                // A fuid that is empty or does not parse as a long is recorded as 0. For example,
                // "123" gives 123 and "abc" gives 0. The raw string is passed to updateFuid in
                // every case.
                String fuid = instance.getFuidFromService();
                AntiManager.getInstance().start();
                DataCollectFactory.getInstance().updateFuid(fuid);
                //fuid无法解析时记为0
                if (!TextUtils.isEmpty(fuid)) {
                    try {
                        long fuidLong = Long.parseLong(fuid);
                        GeneralStatInfo.setFuid(fuidLong);
                    } catch (Exception e) {
                        GeneralStatInfo.setFuid(0);
                    }
                } else {
                    GeneralStatInfo.setFuid(0);
                }
            } else {
                // Any other code is tracked as 4012 and signals failure to the float window, then
                // still continues to the reporting step below.
                oneTrackNumBean = new OneTrackNumBean.Builder().num(4012).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                MiFloatManager.getInstance().onLoginFailed();
            }
            // For codes other than -116, a returned account is set up in full before reporting. So
            // a nonzero code that still carries an account also reaches onLoginSuccess.
            if (result.getErrcode() != -116) {
                if (accountInfo != null) {
                    AccountInfoHolder.getInstance().setUserLevelAndVipInfo((UserLevelAndVipInfo) null);
                    MilinkAccountProps milinkAccountProps = instance.getMilinkAccountProps();
                    if (milinkAccountProps != null) {
                        AccountInfoHolder.getInstance().setMilinkAccountProps(milinkAccountProps);
                    }
                    // Loading the account details runs on the executor, so run does not wait for
                    // it before calling the listener.
                    HyUtils.getExecutor().submit(new LoginAccountTask(this, accountInfo));
                    SDKConnection.getInstance().onLoginSuccess();
                    SDKAccountUtil.onLoginSuccess();
                    MiCommplatform.IS_LOGGED_IN = true;
                    MiFloatManager.getInstance().onLoginSuccess();
                }
                Logger.e(Base64DecryptUtils.decrypt(new byte[] {}, 45), Base64DecryptUtils.decrypt(new byte[] {}, 32) + result.getErrcode() + HexDecryptUtils.decrypt(new byte[] {}, 222) + (result.getAccount() == null));
                listener.finishLoginProcess(result.getErrcode(), result.getAccount());
            } else {
                Logger.e(Base64DecryptUtils.decrypt(new byte[] {}, 230), HexDecryptUtils.decrypt(new byte[] {}, 135) + result.getErrcode() + Base64DecryptUtils.decrypt(new byte[] {}, 109) + (instance.getMiAccountInfo() == null));
                // For -116, the listener receives the account already held by MiCommplatform,
                // which may be null, because no new account was read from the result.
                listener.finishLoginProcess(result.getErrcode(), instance.getMiAccountInfo());
            }
        } catch (Exception e) {
            Logger.e(Logger.getStackTraceString(e));
            MiCommplatform.getInstance().setTouch(false);
            // If the SDK service exists, the exception is treated as a plain failure: it is
            // tracked as 4013 with the stack trace and reported as -102.
            if (MiCommplatform.isSdkServiceExist(activity)) {
                OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(e)).build();
                DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }
            //服务不存在时，等待窗口获得焦点后再检查一次
            try {
                // Polls every 500 ms until the activity gains window focus or is finishing or
                // destroyed. An interrupt restores the flag and stops the polling.
                while (!activity.hasWindowFocus() && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                if (MiCommplatform.isSdkServiceExist(activity)) {
                    OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2010).build();
                    DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                    // Starts the whole login again with the same activity, listener, type and
                    // account name, and this task reports nothing itself.
                    SDKAccountUtil.startLogin(activity, listener, loginType, accountName);
                } else {
                    OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(4014).build();
                    DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                }
            } catch (Exception e1) {
                // Any exception while waiting or restarting is still reported as a -102 failure,
                // so the listener is called on this path.
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                e1.printStackTrace();
            }
        } finally {
            // Runs after every path, including the early returns, so touch is disabled even if an
            // earlier call to setTouch was skipped.
            MiCommplatform.getInstance().setTouch(false);
        }
    }
}
