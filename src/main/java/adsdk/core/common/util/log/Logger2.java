/*
 * Thin debug and error wrappers over android.util.Log.
 */
package adsdk.core.common.util.log;

import android.util.Log;

public class Logger2 {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
