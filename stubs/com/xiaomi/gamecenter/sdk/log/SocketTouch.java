// Stand-in for the game SDK's id encoder (Base64 of the UTF-8 text).
package com.xiaomi.gamecenter.sdk.log;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SocketTouch {
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
