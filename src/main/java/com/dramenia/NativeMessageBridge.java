/*
 * Passes messages to one shared Callback and declares a set of native entry points.
 */
package com.dramenia;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class NativeMessageBridge {
    /**
     * Shared by every caller. It is replaced, never chained, and null until setCallback runs.
     */
    private static Callback callback;
    public interface Callback {
        void onMessage(int type, String tag, String content);
    }
    public static native void BWXSuw();
    public static native void CDMBxTt();
    public static native void GkQXcbTUzIynfdMdYW(int key, float value);
    public static native void IkzX();
    public static native void JHEBDE(int flags);
    public static native void JJqGhNXKeR(String type, String ms, String value, String tag);
    public static native void QMkILVltxlkCenJhH(int width, int height);
    public static native void XDjHBESxsJBdQeQHAQS(int flags, int calibrator);
    public static native void gnmnVZLT();
    public static native void kihKGHfOdi();
    public static native void zNENYp(int level);

    public static void dispatch(int code, String type, String result) {
        // Reads the static field once, so the null check and the call use the same reference even
        // if setCallback runs in between.
        Callback current = callback;
        // With no callback set, the message is logged as an error and dropped.
        if (current == null) {
            Log.e(HexDecryptUtils.decrypt(new byte[] {},233),Base64DecryptUtils.decrypt(new byte[] {},35));
            return;
        }
        current.onMessage(code, type, result);
    }
    /**
     * Passing null clears the listener, and later dispatches only log.
     */
    public static void setCallback(Callback obj) {
        callback = obj;
    }
}
