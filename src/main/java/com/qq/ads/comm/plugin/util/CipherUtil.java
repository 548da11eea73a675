/*
 * Exposes static methods that each forward to gdtadv.getobjresult with a fixed integer, the
 * constant 1 and, where the method takes one, the caller's argument in an Object array. Each
 * method casts the returned object to its declared type, so a result of another type raises
 * ClassCastException. The two nested checked exceptions only wrap a message and a cause.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

public class CipherUtil {
    public static Cipher encryptCipher, decryptCipher;

    public static final String keyTag;
    public  static  final byte[] key = new byte[]{ 0x00, 0x00 };

    static{
        Object[] secretKeyParams = new Object[]{};
        // String.format is given an empty argument array, so the decrypted string is used as a
        // format with nothing substituted.
        keyTag = String.format(Base64DecryptUtils.decrypt(new byte[]{},144), secretKeyParams);
    }
    /**
     * keyBytes is decoded from Base64 once, during class initialization, so malformed input would
     * fail the initialization of CipherUtil itself.
     */
    public static final byte[] keyBytes = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 59), Base64.DEFAULT);

    public static Cipher getEncryptCipher() throws EncryptException {
        return (Cipher)gdtadv.getobjresult(225, 1);
    }

    public static byte[] encrypt(byte[] bytes) throws EncryptException {
        return (byte[])gdtadv.getobjresult(226, 1, new Object[]{bytes});
    }
    
    @SuppressLint("TrulyRandom")
    public static Cipher getDecryptCipher() throws EncryptException {
        return (Cipher)gdtadv.getobjresult(227, 1);
    }

    public static byte[] decrypt(byte[] bytes) throws EncryptException {
        return (byte[])gdtadv.getobjresult(228, 1, new Object[]{bytes});
    }

    public static byte[] generateKey() {
        return (byte[])gdtadv.getobjresult(229, 1);
    }

    public static byte[] decryptWithKey(byte[] key) throws DecryptException {
        return (byte[])gdtadv.getobjresult(230, 1, new Object[]{key});
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static byte[] decryptBlock(byte[] key) throws DecryptException {
        return (byte[])gdtadv.getobjresult(231, 1, new Object[]{key});
    }

    public static byte[] digest(byte[] data) {
        return (byte[])gdtadv.getobjresult(232, 1, new Object[]{data});
    }



    public static byte[] compress(byte[] data) {
        return (byte[])gdtadv.getobjresult(233, 1, new Object[]{data});
    }

    /**
     * Declared by decryptWithKey and decryptBlock; it carries only a detail message and the
     * underlying cause.
     */
    public static class DecryptException extends Exception {
        public DecryptException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public static class EncryptException extends Exception {
        public EncryptException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

}
