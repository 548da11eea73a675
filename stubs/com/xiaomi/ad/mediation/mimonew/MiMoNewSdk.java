// Stand-in for the ad mediation SDK's entry point: start reports success; ads loaded afterwards end in no fill.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
