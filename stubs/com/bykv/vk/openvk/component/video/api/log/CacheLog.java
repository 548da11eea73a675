// Stand-in for the ad SDK's video cache log.
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

public class CacheLog {
    public static void log(String msg) {
        Log.d("CacheLog", String.valueOf(msg));
    }
}
