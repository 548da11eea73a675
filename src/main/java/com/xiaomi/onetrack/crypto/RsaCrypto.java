/*
 * Encrypts bytes with RSA public keys, either one built into the class or key bytes passed in by
 * the caller. encryptWithBuiltinKey decodes its embedded key text through loadPublicKey, while
 * rsaEncrypt takes raw X.509 bytes through parsePublicKey. Both log failures and return null
 * instead of propagating them.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {

    public static final String DEFAULT_KEY = null;
    private static final String ALGORITHM_NAME = null;
    private static final String TRANSFORMATION_NAME = null;
    private static final String PROVIDER_NAME = null;
    private static final String LOG_TAG = null;

    /**
     * 通过rsa算法进行加密
     *
     * @param message 要加密的明文
     * @return 加密后的字节, 失败则返回null
     */
    public static byte[] encryptWithBuiltinKey(byte[] message) throws Exception {
        // Stays null when any step fails, so callers must expect null even though the method
        // declares Exception.
        byte[] encryptMessage = null;
        try {
            String publicKeyData = Base64DecryptUtils.decrypt(new byte[]{}, 187);

            RSAPublicKey rsaPublicKey = loadPublicKey(publicKeyData);

            // Uses an explicit transformation and provider; doFinal encrypts one RSA block, so the
            // message must be shorter than the key modulus allows.
            Cipher cipher = Cipher.getInstance(
                    HexDecryptUtils.decrypt(new byte[]{}, 173),
                    HexDecryptUtils.decrypt(new byte[]{}, 9));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            encryptMessage = cipher.doFinal(message);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(
                            HexDecryptUtils.decrypt(new byte[]{}, 29)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 215),
                    e);
        }
        return encryptMessage;
    }

    private static RSAPublicKey parsePublicKey(byte[] keyData) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(
                Base64DecryptUtils.decrypt(new byte[]{}, 102));
        X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(keyData);
        return (RSAPublicKey) keyFactory.generatePublic(encodedKeySpec);
    }

    /**
     * Unlike the built-in path, the key arrives as raw X.509 DER bytes and the cipher comes from
     * the default provider.
     */
    public static byte[] rsaEncrypt(byte[] publicKey, byte[] bytes) {
        try {
            RSAPublicKey rsaPublicKey = parsePublicKey(publicKey);
            Cipher cipher = Cipher.getInstance(
                    HexDecryptUtils.decrypt(new byte[]{}, 213));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 10),
                    HexDecryptUtils.decrypt(new byte[]{}, 11),
                    e);
            return null;
        }
    }

    /**
     * The key text is Base64-decoded to X.509 bytes, and the KeyFactory lookup names a provider
     * only below Android P.
     */
    private static RSAPublicKey loadPublicKey(String publicKeyString) throws Exception {
        KeyFactory keyFactory;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 185));
        } else {
            keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 164),
                    Base64DecryptUtils.decrypt(new byte[]{}, 170));
        }
        X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(Base64Codec.decode(publicKeyString));
        return (RSAPublicKey) keyFactory.generatePublic(encodedKeySpec);
    }
}
