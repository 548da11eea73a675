/*
 * Initializes the SDK by sending an init request for the app. On code 200 it applies the result,
 * sets the float config, shows the float window if HyUtils allows it, and opens an intercept
 * activity if the server flags a crash notice. Code 1549 instead posts CrashNoticeToastTask to the
 * main handler, and that toast reads this task's context. Other codes do nothing beyond the debug
 * log, and exceptions are logged under the platform tag.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfig;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SdkInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final MiAppInfo appInfo;
    public final Context context;

    public SdkInitTask(MiCommplatform commplatform, MiAppInfo appInfo, Context context) {
        this.commplatform = commplatform;
        this.appInfo = appInfo;
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
          return;
        }

        try {
            MiAppEntry entry = new MiAppEntry(appInfo);
            JSONObject json = new ReqSdkInit(context, entry).request();
            SdkInitResult res = new SdkInitResult(json);
            // A null reply ends in the catch block by this line at the latest, through
            // json.toString().
            Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 209) + json.toString());
            if (res.getCode() == 200) {
                // The raw json, not the parsed result, is passed on. Float config is read from one
                // string field of it, which optString gives as "" when absent.
                AsyncInitUtils.handleInitResult(json, appInfo);
                FloatConfig.getInstance().setConfig(json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 87)));

                if (HyUtils.isEnabled(MiCommplatform.sApplication)) {
                    MiCommplatform.showFloatWindow(commplatform);
                }
                SdkInitResult.CrashNotice crashNotice = res.getCrashNotice();
                // Show the crash notice on the foreground activity, if there is one
                if ((crashNotice != null) && (crashNotice.getStatus() == 1)) {
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 181));
                    // The notice is stored statically before checking for an activity, so it is
                    // kept even when no activity is in the foreground now.
                    MiCommplatform.crashNotice = crashNotice;
                    OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(4160).build();
                    DataCollectFactory.getInstance().trackNum(numBean);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 165) + MiCommplatform.foregroundActivity);
                    WeakReference<Activity> activity = MiCommplatform.foregroundActivity;
                    // Both the weak reference and its target are checked, since the foreground
                    // activity may have been collected; without one, no intercept activity is
                    // started.
                    if ((activity != null) && (activity.get() != null)) {
                        MiCommplatform.startForceInterceptActivity(MiCommplatform.foregroundActivity.get(), crashNotice);
                    }
                }

                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 27));
            } else if (res.getCode() == 1549 && MiCommplatform.MainHandler != null) {
                MiCommplatform.MainHandler.post(new CrashNoticeToastTask(this));
            }
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 2) + Logger.getStackTraceString(e));
        }
    }
}
