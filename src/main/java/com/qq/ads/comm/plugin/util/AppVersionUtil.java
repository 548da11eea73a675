/*
 * Looks up the installed version name of a package and returns null on any failure. Each failure
 * is reported as event 100192 with a sub-code that tells the cases apart. getAppVersion reads a
 * sampling scale from settings and passes it, with a decrypted package identifier, to
 * queryVersionName.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.util.Random;

public class AppVersionUtil {

    public static String getAppVersion() {
        byte[] samplingScaleKey = new byte[] {};
        // Sampling scale out of 10000 for the not-found report, defaulting to 1000.
        int samplingScale = GlobalContext.getInstance().getSettings()
                .getInt(Base64DecryptUtils
                        .decrypt(samplingScaleKey, 220), 1000);

        byte[] forJsonKey = new byte[] {};
        return queryVersionName(HexDecryptUtils
                        .decrypt(forJsonKey, 248), samplingScale);
    }

    public static String queryVersionName(String identifier, int samplingScale) {
        // These params stay empty on the first failure path; only the later paths carry the
        // identifier.
        ReportParams reportParams = new ReportParams();
        if (TextUtils.isEmpty(identifier)) {
            byte[] identifierKey = new byte[] {};
            LogUtil.log(Base64DecryptUtils
                    .decrypt(identifierKey, 56));
            // Sub-code 1 means no identifier; sub-codes 2 to 4 below mark a missing context,
            // package manager and package info.
            EventManager.report(100192, null, 1, reportParams);
            return null;
        }
        byte[] identifierKey = new byte[] {};
        reportParams.put(Base64DecryptUtils
                .decrypt(identifierKey, 104), identifier);
        Context context = GlobalContext.getInstance().getAppContext();
        if (context == null) {
            byte[] contextKey = new byte[] {};
            LogUtil.log(Base64DecryptUtils
                    .decrypt(contextKey, 46) + identifier);
            EventManager.report(100192, null, 2, reportParams);
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                byte[] pmKey = new byte[] {};
                LogUtil.log(HexDecryptUtils
                        .decrypt(pmKey, 3) + identifier);
                EventManager.report(100192, null, 3, reportParams);
                return null;
            }
            // A missing package throws NameNotFoundException, which is handled below. Only that
            // exception is caught, and the returned versionName may itself be null.
            PackageInfo pInfo = pm.getPackageInfo(identifier, 0);
            if (pInfo != null) {
                return pInfo.versionName;
            }
            byte[] pInfoKey = new byte[] {};
            LogUtil.log(HexDecryptUtils
                    .decrypt(pInfoKey, 111) + identifier);
            EventManager.report(100192, null, 4, reportParams);
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            String error = e.toString();
            byte[] errorKey = new byte[] {};
            LogUtil.logWithTag(Base64DecryptUtils
                    .decrypt(errorKey, 71), error);
            // Sub-code 5 is sampled because nextInt(10000) falls below samplingScale with
            // probability samplingScale/10000. The default 1000 reports about 10% of misses, 10000
            // or more reports all of them, and 0 or less reports none.
            if (new Random().nextInt(10000) < samplingScale) {
                EventManager.report(100192, null, 5, reportParams);
            }
            return null;
        }
    }

}
