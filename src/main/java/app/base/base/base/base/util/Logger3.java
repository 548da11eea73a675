/*
 * Debug-level logcat helpers; logArgs prints an array in its bracketed Arrays.toString form.
 */
package app.base.base.base.base.util;

import android.util.Log;

import java.util.Arrays;

public class Logger3 {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logArgs(String tag, Object[] args) {
        Log.d(tag, Arrays.toString(args));
    }
}
