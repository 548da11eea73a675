package com.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class KeyCodec {
    // URL-safe Base64 of the text, used as a key.
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
