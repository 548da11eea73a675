/*
 * Runs one payment through the connected SDK service and passes the result code to
 * OnPayProcessListener. On most ROMs it first starts a component in the host package and waits
 * half a second. It then validates the buy info, checks the connection and calls miUniPay. Invalid
 * input, a failed connection, result -18008 and any exception all end in SDKPaymentUtil.reset()
 * and finishPayProcess(-18003). Touch is set off on every exit through the finally block.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class PayProcessTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiBuyInfo payInfo;
    public final OnPayProcessListener listener;

    public PayProcessTask(Activity activity, MiBuyInfo payInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OSUtils.ROM curROM = OSUtils.getRom();
        // On all but two ROM types, start the service component first and give it time to come up
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 27).equalsIgnoreCase(curROM.name())
                && !HexDecryptUtils.decrypt(new byte[]{}, 225).equalsIgnoreCase(curROM.name())) {
            // A failure to start the component, or an interrupted sleep, is only printed; the
            // payment still proceeds. The sleep blocks whichever thread runs this task for 500 ms.
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(AppInfoUtils.hostPackage,
                    Base64DecryptUtils.decrypt(new byte[]{}, 75));
            try {
                intent.setComponent(comp);
                intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 211));
                activity.startActivity(intent);
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MiCommplatform platformInstance = MiCommplatform.getInstance();
        try {
            // An invalid buy info is reported as -18003 without contacting the service.
            if (!payInfo.isValid()) {
                platformInstance.setTouch(false);
                SDKPaymentUtil.reset();
                listener.finishPayProcess(-18003);
                return;
            }

            // Any non-zero result from the connection check collapses into -18003; the original
            // code is not passed on.
            int ret = SDKConnection.checkConnection();
            if (ret != 0) {
                platformInstance.setTouch(false);
                SDKPaymentUtil.reset();
                listener.finishPayProcess(-18003);
                return;
            }

            ret = SDKConnection.getService().miUniPay(payInfo, platformInstance.getVersion(), null);
            platformInstance.setTouch(false);
            // -18008 is answered with a toast and reported as -18003
            if (ret != -18008) {
                // If checkUserChanged returns true for this result, nothing more happens here: the
                // listener is not called and no log is sent.
                if (!platformInstance.checkUserChanged(activity, ret)) {
                    // On 0, two tracking events (153 and 3091) are recorded and the account is
                    // refreshed; payment state is reset only for other codes. For example, ret = 0
                    // reaches finishPayProcess(0), while ret = -1 resets and reaches
                    // finishPayProcess(-1).
                    if (ret == 0) {
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 204)).build());
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091)
                                .eventType(HexDecryptUtils.decrypt(new byte[]{}, 207)).build());
                        SDKAccountUtil.refreshAccount(activity);
                    } else {
                        SDKPaymentUtil.reset();
                    }
                    listener.finishPayProcess(ret);
                    platformInstance.sendLogToSDKSerivce(HexDecryptUtils.decrypt(new byte[]{}, 219)
                            + ret);
                }
            } else {
                platformInstance.sendToastMsg();
                SDKPaymentUtil.reset();
                listener.finishPayProcess(-18003);
            }
        } catch (Exception e) {
            // An exception anywhere above, including one from the listener, is logged to the
            // service and reported as -18003. The listener can therefore be called a second time
            // if it threw while handling an earlier code.
            platformInstance.sendLogToSDKSerivce(Base64DecryptUtils.decrypt(new byte[]{}, 190) + e.toString());
            e.printStackTrace();
            try {
                platformInstance.setTouch(false);
                SDKPaymentUtil.reset();
                listener.finishPayProcess(-18003);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            // Repeats setTouch(false), so touch ends off after early returns and even if the error
            // handling above throws.
            platformInstance.setTouch(false);
        }
    }
}
