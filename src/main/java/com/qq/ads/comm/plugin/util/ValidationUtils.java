/*
 * Simple checks: a response status of exactly 100, a non-empty string of at most 12 characters,
 * and a fixed string prefix.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.response.AdResponse;

public class ValidationUtils {

    public static boolean isStatusOk(AdResponse response) {
        return response.getStatus() == 100;
    }

    public static boolean isValidLength(String str) {
        return !TextUtils.isEmpty(str) && str.length() <= 12;
    }

    public static boolean hasPrefix(String str) {
        // Unlike isValidLength, this throws on a null str.
        return str.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 91));
    }
}
