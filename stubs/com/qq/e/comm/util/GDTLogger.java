// Stands in for the ad SDK's logger; writes to logcat.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {

    public static void d(String msg) {
        Log.d("gdt_ad_mob", msg);
    }

    public static void e(String msg) {
        Log.e("gdt_ad_mob", msg);
    }

    public static void w(String msg, Throwable t) {
        Log.w("gdt_ad_mob", msg, t);
    }
}
