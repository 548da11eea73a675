/*
 * Checks that an encrypted key matches an expected digest. A public key, decoded as Base64 X.509
 * in the constructor of a lazily created singleton, decrypts the Base64 key passed to verify, and
 * the trimmed text is compared with the expected MD5 string. verifyEncoded first hashes the
 * content with Md5Util. If the key fails to load, keyLoaded stays false and verify always returns
 * false.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class KeyVerifier {
    public PublicKey publicKey;
    /**
     * Set once in the constructor; a failed parse leaves publicKey null and this false.
     */
    public final boolean keyLoaded;
    public static final byte[] emptyBytes = new byte[0];

    public KeyVerifier() {
        boolean keyLoaded = false;
        // Any Throwable from parsing is swallowed here, so constructing the verifier never fails.
        try {
            this.publicKey = parsePublicKey(HexDecryptUtils.decrypt(new byte[]{}, 248));
            keyLoaded = true;
        } catch (Throwable e) {
            // 加载失败时keyLoaded保持false
        }
        this.keyLoaded = keyLoaded;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * ensures it is built once.
     */
    public static final class Holder {
        public static final KeyVerifier INSTANCE = new KeyVerifier();
    }

    public static KeyVerifier getInstance() {
        return Holder.INSTANCE;
    }

    private String decryptWithKey(String content) {
        if (publicKey != null) {
            // Base64.decode sits outside the try, so an IllegalArgumentException from bad Base64
            // propagates to verify's caller.
            byte[] encryptedBytes = Base64.decode(content, Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance(new String(emptyBytes, HexDecryptUtils.decrypt(new byte[]{}, 157)));
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] plainBytes = cipher.doFinal(encryptedBytes);
                String plain = new String(plainBytes, Base64DecryptUtils.decrypt(new byte[]{}, 202));
                return plain.trim();
            } catch (Throwable e) {
                GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 66));
            }
        }
        // Null when there is no key or when decryption fails; verify then compares the digest with
        // null and gets false.
        return null;
    };

    private PublicKey parsePublicKey(String bPublicKey)
            throws Exception {
        try {
            byte[] buffer = Base64.decode(bPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 217));
            return keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 216));
        } catch (InvalidKeySpecException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 137));
        } catch (NullPointerException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 19));
        }
    }

    public boolean verify(String key, String md5) {
        boolean result = false;
        // An empty expected digest fails at once, before any decryption.
        if (TextUtils.isEmpty(md5)) {
            return result;
        }
        if (!keyLoaded) {
            return result;
        }
        String decodeKey = decryptWithKey(key);
        // Exact, case-sensitive string match between the expected digest and the decrypted text.
        result = md5.equals(decodeKey);
        GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 100) + result + HexDecryptUtils.decrypt(new byte[]{}, 243) + md5 + HexDecryptUtils.decrypt(new byte[]{}, 159) + decodeKey);
        return result;
    };

    public boolean verifyEncoded(String key, String content) {
        String md5 = Md5Util.stringToMd5(content);
        return verify(key, md5);
    }
}
