/*
 * Requests reward data for a package and version through MessageFactory, parses the JSON reply and
 * reports to RewardListener. Code 200 passes the ticket, product code and cloud-service flag to
 * onSuccess. Any other code goes to onError with that code, and an exception while parsing goes to
 * onError(-1). Each of the three outcomes also records its own tracking event: 2051, 2052 or 2053.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

public class RewardQueryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String pkgName;
    public final PackageInfo packageInfo;
    public final MiCommplatform commplatform;
    public final RewardListener listener;

    public RewardQueryTask(MiCommplatform commplatform, String pkgName, PackageInfo packageInfo, RewardListener listener) {
        this.commplatform = commplatform;
        this.pkgName = pkgName;
        this.packageInfo = packageInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        // requestReward runs outside the try, so an exception it throws escapes run() and no
        // listener method is called.
        String strData = MessageFactory.requestReward(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(), pkgName, packageInfo.versionCode, packageInfo.versionName);
        try {
            // A null or non-JSON reply makes the JSONObject constructor throw, which lands in the
            // catch and yields onError(-1).
            JSONObject json = new JSONObject(strData);
            // optInt returns 0 when the field is missing or not numeric, so a reply without a code
            // is reported as onError(0).
            int code = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 21));
            String ticket = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 106));
            String productCode = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 4));
            // cloudService defaults to false when absent, and optString gives "" for a missing
            // ticket or product code.
            boolean cloudService = json.optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 63), false);
            if (200 == code) {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2051).step(String.valueOf(cloudService)).build());
                listener.onSuccess(ticket, productCode, cloudService);
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2052).step(String.valueOf(code)).build());
                listener.onError(code);
            }

        } catch (Exception e) {
            // The exception message, which may be null, is used as the tracking step.
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2053).step(e.getMessage()).build());
            e.printStackTrace();
            listener.onError(-1);
        }
    }
}
