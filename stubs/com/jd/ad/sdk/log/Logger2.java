// Stand-in for the ad SDK's logger.
package com.jd.ad.sdk.log;

import android.util.Log;

public class Logger2 {
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
