// Stand-in for the outside string-hiding helper: it decodes nothing and never gives the
// hidden text; it returns a stable placeholder made from its arguments.
package com.android.lib.string.decrypt;

public final class HexDecryptUtils {
    private HexDecryptUtils() {
    }

    public static String decrypt(byte[] data, int key) {
        return "h" + key + "_" + (data == null ? 0 : data.length);
    }
}
