package app.core.sdk.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncodeUtils {
    // Encodes a request body so it can travel in a URL.
    public static String hashBody(String body) {
        return Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
