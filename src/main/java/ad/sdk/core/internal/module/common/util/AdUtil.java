package ad.sdk.core.internal.module.common.util;

import android.content.Context;

import ad.TallaRa.sdk.core.common.utils.Md5Utils;

public class AdUtil {
    /** A signature over the package and SDK version. */
    public static String signParams(Context context, String sdkVersion) {
        return Md5Utils.md5(context.getPackageName() + ":" + sdkVersion);
    }
}
