package com.qq.ads.comm.plugin.util;

import android.util.Log;

/** Logs errors of the image helpers. */
public class ErrorLogUtil {

    public static void log(String msg) {
        Log.e("gdt_plugin", msg);
    }
}
