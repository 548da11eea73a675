package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.core.AppContext;

import java.security.MessageDigest;

public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    // key material of the local store, bound to this app
    public static byte[] getKeyBytes() {
        String seed = AppContext.getContext() != null ? AppContext.getContext().getPackageName() : "";
        try {
            return MessageDigest.getInstance("SHA-256").digest(seed.getBytes());
        } catch (Exception e) {
            return seed.getBytes();
        }
    }
}
