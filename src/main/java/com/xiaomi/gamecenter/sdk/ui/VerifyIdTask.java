/*
 * Implements Runnable to ask the server whether the current account is verified and, when the
 * answer is usable, to feed it to MiAntiSDK. run builds a MessageRequestNewVerifyId from the
 * activity's service token, uid, session and account type plus the app id. It reads the string
 * returned by execute and parses that JSON into a MessageVerifyId. A verified reply or return code
 * 407 updates the anti-SDK user info and starts its check, and every other outcome returns without
 * touching it.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdTask(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], void.class).isSupported) {
            return;
        }
        MessageRequestNewVerifyId verifyId = new MessageRequestNewVerifyId(activity, MiVerifyActivity.getServiceToken(activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), 
                MiVerifyActivity.getUid(activity), MiVerifyActivity.getSession(activity), MiVerifyActivity.getAccountType(activity));
        String resultVerifyId = verifyId.execute();

        // Defaults describe a failed lookup: not verified, code -1 and empty verify data. Each
        // parse outcome below overwrites them.
        boolean success = false;
        int code = -1;
        String xuri = "";
        MessageVerifyId msgVerifyId = null;
        // An empty or null reply skips parsing and leaves msgVerifyId null, which the check below
        // turns into code -3.
        if (!TextUtils.isEmpty(resultVerifyId)) {
            try {
                JSONObject data = new JSONObject(resultVerifyId);
                msgVerifyId = new MessageVerifyId(data);
                code = msgVerifyId.getRetCode();
                success = msgVerifyId.isVerified();
                xuri = msgVerifyId.getVerifyData();
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 141), String.valueOf(code));
            } catch (JSONException e) {
                e.printStackTrace();
                code = -2;
            }
        }
        if (msgVerifyId == null) {
            code = -3;
        }
        // The user info is built before the outcome is checked. uid and account type are turned
        // into strings, and xuri stays empty unless a reply was parsed.
        UserInfo info = new UserInfo(String.valueOf(MiVerifyActivity.getUid(activity)), String.valueOf(MiVerifyActivity.getAccountType(activity)), MiVerifyActivity.getSession(activity));
        info.setVerifyData(xuri);
        // Example: a reply with isVerified false and code 407 reaches MiAntiSDK as unverified,
        // while the same reply with code -3 returns here and nothing is updated.
        if (success) {
            ReporterUtils.getInstance().report(2027);
            info.setVerified(true);
        } else if (code == 407) {
            info.setVerified(false);
        } else {
            return;
        }
        // updateUserInfo runs before startCheck, so the check starts from the state just set.
        MiAntiSDK.updateUserInfo(info);
        MiAntiSDK.startCheck(activity.getPackageName());
    }
}
