/*
 * Computes a string of hexadecimal digests of the app's signing certificates, joining them with a
 * separator. The first non-empty result is cached in a static volatile field. bytesToHex turns
 * each digest into uppercase hex, two characters per byte.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHelper {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static volatile String cachedSignature;

    public static String getAppSignature(Context context) {
        // An empty result is not cached, so an app with no signatures recomputes on every call,
        // and a failure returns null without caching.
        if (!TextUtils.isEmpty(cachedSignature)) {
            return cachedSignature;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            int length = packageInfo.signatures.length;
            StringBuilder sb2 = new StringBuilder();
            for (int i10 = 0; i10 < length; i10++) {
                Signature signature = packageInfo.signatures[i10];
                // A digest algorithm that is unavailable only skips that signature and is logged;
                // the loop continues with the next one.
                try {
                    sb2.append(bytesToHex(MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 235)).digest(signature.toByteArray())));
                    if (i10 != length - 1) {
                        sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 159));
                    }
                } catch (NoSuchAlgorithmException e10) {
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 210) + e10.getMessage(), new Object[0]);
                }
            }
            String sb3 = sb2.toString();
            cachedSignature = sb3;
            return sb3;
        } catch (Exception e11) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 120) + e11.getMessage(), new Object[0]);
            return null;
        }
    }

    public static String bytesToHex(byte[] bArr) {
        char[] cArr = new char[bArr.length * 2];
        for (int i10 = 0; i10 < bArr.length; i10++) {
            // Masking removes sign extension so the index stays in 0..255. Example: byte -1
            // becomes 255, giving "FF", and 0x3A gives "3A".
            int i11 = bArr[i10] & 0xFF;
            int i12 = i10 * 2;
            char[] cArr2 = HEX_DIGITS;
            cArr[i12] = cArr2[i11 >>> 4];
            cArr[i12 + 1] = cArr2[i11 & 15];
        }
        return new String(cArr);
    }
}
