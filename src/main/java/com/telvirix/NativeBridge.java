package com.telvirix;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class NativeBridge {
    private static Listener listener;

    public static native void JHOsDcnjEB(int version);

    public static native void cETCeR(String event, String extraKey, String extraValue);

    public static native void fvyRVzbRChRXYQzwOp(String tag);

    public static native void jZSkhoRQ(String tag);

    public static native void TzYplzfKTdlWcUuqxOLZ(int appId, int clientVersion);

    public static native void mRwRzgkGi(String event, String activity, String level);

    public static native void ouEOCz(String event);

    public static native void lFGydXdWXSwCTr(int key, int value);

    public static native void resetNative();

    public interface Listener {
        void onEvent(int type, String zoneId, String pid);
    }

    public static void ksJSXluXjgmtDvBw(int type, String zoneId, String pid) {
        if (listener != null) {
            listener.onEvent(type, zoneId, pid);
        } else {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 217));
        }
    }

    public static void setListener(Listener l) {
        listener = l;
    }
}
