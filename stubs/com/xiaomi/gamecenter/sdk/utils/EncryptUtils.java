// Stand-in for the game SDK's value encryption (no key here: gives the MD5 digest).
package com.xiaomi.gamecenter.sdk.utils;

public class EncryptUtils {
    public static String encrypt(String value) {
        return MD5.getMD5(value);
    }
}
