/*
 * Routes log messages to one replaceable listener held in a static field, and declares several
 * native methods bound through JNI.
 */
package com.alvanex;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class LogBridge {
    /**
     * Levels run from 0 for none to 4 for debug; log itself never reads them.
     */
    public static final int LOG_LEVEL_ERROR = 1;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_DEBUG = 4;
    public static final int LOG_LEVEL_NONE = 0;
    public static final int LOG_LEVEL_WARN = 2;
    /**
     * Holds one listener at a time; setLogListener replaces the previous one, and null clears it.
     */
    private static LogListener logListener;

    public interface LogListener {
        void onLog(String msg, int line, int flag);
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void log(String msg, int line, int flag) {
        // Reading the field once into a local keeps the null check and the call on the same object
        // if the listener is changed meanwhile.
        LogListener listener = logListener;
        if (listener != null) {
            listener.onLog(msg, line, flag);
        } else {
            Log.e(HexDecryptUtils.decrypt(new byte[0], 85),
                    HexDecryptUtils.decrypt(new byte[0], 21));
        }
    }

    public static native void gNboxU(int i, int i2);

    public static native void PKhNPTtoFoQEzOtwLEXZ();

    public static native void TTVjETRRcyiHTEJ(int i, String str, String str2, float f, int i2);

    public static native void bRZUfhkymIR(int i);

    public static native void cYjHEvufC(String str, String str2);
}
