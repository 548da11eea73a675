package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.onetrack.util.PreferenceStore;

import java.security.SecureRandom;

public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    // key material of the local store: random, made once per install and kept in the app's private preferences
    public static synchronized byte[] getKeyBytes() {
        String key = PreferenceStore.getLocalKey();
        if (TextUtils.isEmpty(key)) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = encode(bytes);
            PreferenceStore.setLocalKey(key);
        }
        return decode(key);
    }
}
