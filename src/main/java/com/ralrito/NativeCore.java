package com.ralrito;

public final class NativeCore {
    public static native void LXnTYlnTYJ();

    public static native void 欚襵欚欚矘聰聰(int version, int appId, int adId, String placement);

    private NativeCore() {
    }
}
