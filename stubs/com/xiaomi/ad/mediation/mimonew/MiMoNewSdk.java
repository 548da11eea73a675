// Stand-in for the ad mediation SDK's entry point: start records the app id and reports success;
// ads loaded afterwards end in no fill.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    private static String appId;

    public static void init(Context context, String id, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        appId = id;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
