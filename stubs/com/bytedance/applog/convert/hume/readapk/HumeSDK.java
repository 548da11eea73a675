// Stand-in for the outside attribution helper that reads a channel written into the APK; it finds none.
package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }
}
