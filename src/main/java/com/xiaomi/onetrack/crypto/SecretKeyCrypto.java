/*
 * Symmetric encryption helpers built around one shared KeyGenerator, which the static block sets
 * up for 128-bit keys. The byte-level encrypt and decrypt methods build a SecretKeySpec and a
 * Cipher from decoded names on each call; after any failure they log and return null. The String
 * variants encode both text and key with the platform default charset, and convert the ciphertext
 * to and from hex or Base64. sortedDigest sorts a string's characters and hashes the result with
 * DigestUtils.hashStringHex.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密
 * @see SecretKeyCrypto#generateKey()
 * @see SecretKeyCrypto#encryptToHex(String, String)
 * @see SecretKeyCrypto#decryptHex(String, String)
 */
public class SecretKeyCrypto {
    /**
     * Stays null if the static block failed, in which case generateKey throws
     * NullPointerException. The field is static and shared by all callers.
     */
    private static KeyGenerator keyGenerator;
    private static final String hexText = HexDecryptUtils.decrypt(new byte[]{}, 18);
    private static final String secondHexText = HexDecryptUtils.decrypt(new byte[]{}, 37);
    private static final String thirdHexText = HexDecryptUtils.decrypt(new byte[]{}, 169);

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 112));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger2.log(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 123)), HexDecryptUtils.decrypt(new byte[]{}, 20), e);
        }
    }

    /**
     * 生成密钥
     * @return bytes
     */
    public static byte[] generateKey() {
        // After init(128), the encoded key is 16 raw bytes.
        SecretKey secretKey = keyGenerator.generateKey();
        byte[] key = secretKey.getEncoded();
        return key;
    }

    /**
     * 加密(无向量)
     * @param data 要加密的字节数组
     * @param key  密钥
     * @return 密文
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec sKeySpec = new SecretKeySpec(key, Base64DecryptUtils.decrypt(new byte[]{}, 123));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 194));
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
            return cipher.doFinal(data);
        } catch(Exception e) {
            Logger2.log(Logger2.makeTag(Base64DecryptUtils.decrypt(new byte[]{}, 154)), Base64DecryptUtils.decrypt(new byte[]{}, 145), e);
        }
        return null;
    }

    /**
     * On failure this also logs data.length and key.length, then returns null.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec sKeySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 192));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 216));
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            return cipher.doFinal(data);
        } catch (Exception e2) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 32), e2);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 141) + data.length + HexDecryptUtils.decrypt(new byte[]{}, 150) + key.length);
            return null;
        }
    }

    /**
     * The key string's default-charset bytes are used directly as key material, so the key length
     * equals the encoded length; a 16-character ASCII key gives 16 bytes.
     */
    private static byte[] encryptText(String s, String key) {
        return encrypt(s.getBytes(), key.getBytes());
    }

    /**
     * 加密(无向量)
     */
    public static String encryptToHex(String s, String keys) {
        // If encryption failed, the null result is passed on to bytesToHex.
        return IoUtils.bytesToHex(encryptText(s, keys));
    }

    /**
     * 加密(无向量)
     * @return Base64格式字符串
     */
    public static String encryptToBase64(String s, String keys) {
        // Flag 10 is Base64.NO_WRAP (2) | Base64.URL_SAFE (8), so the output has no line breaks
        // and uses '-' and '_' in place of '+' and '/'. decryptBase64 decodes with the same flags.
        return Base64.encodeToString(encryptText(s, keys), 10);
    }

    /**
     * 解密(无向量)
     * @param data 要解密的字节数组
     * @param key 密钥
     * @return 明文字节数组
     */
    private static byte[] decryptWithKey(byte[] data, String key) {
        // A null key string makes toBytes return null. SecretKeySpec then throws
        // IllegalArgumentException, which is caught and logged, and the method returns null.
        try {
            byte[] bKey = toBytes(key);
            SecretKeySpec sKeySpec = new SecretKeySpec(bKey, HexDecryptUtils.decrypt(new byte[]{}, 123));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 123));
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.log(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 234)), HexDecryptUtils.decrypt(new byte[]{}, 18), e);
        }
        return null;
    }

    private static byte[] toBytes(String keys) {
        return keys != null ? keys.getBytes() : null;
    }

    /**
     * Reads two hex digits per byte, high digit first. For example, "3cff" gives {0x3C, (byte)
     * 0xFF}, since 15 * 16 + 15 = 255 casts to -1. An odd trailing character is ignored, a non-hex
     * character throws NumberFormatException, and null or empty input returns null.
     */
    private static byte[] hexToBytes(String s) {
        byte[] rstByte = null;
        if (s == null || s.length() < 1) {
            return null;
        }
        rstByte = new byte[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            int index = i * 2;
            rstByte[i] = (byte) (Integer.parseInt(s.substring(index, index + 1), 16) * 16 + Integer.parseInt(s.substring(index + 1, index + 2), 16));
        }
        return rstByte;
    }

    /**
     * 解密(无向量)
     */
    public static String decryptHex(String s, String keys) {
        byte[] decryptFrom = hexToBytes(s);
        // If decryption fails, decryptWithKey returns null, and new String then throws
        // NullPointerException, so the failure reaches the caller as an exception rather than as
        // null.
        return new String(decryptWithKey(decryptFrom, keys));
    }

    /**
     * 解密(无向量)
     */
    public static String decryptBase64(String base64String, String keys) {
        byte[] decryptFrom = Base64.decode(base64String, 10);
        return new String(decryptWithKey(decryptFrom, keys));
    }

    /**
     * 排序后的消息体摘要
     */
    public static String sortedDigest(String writeValue) {
        String sdkHash = "";
        try {
            // String concatenation turns a null writeValue into the text "null", and appending
            // emptyString adds no characters.
            char[] chars = ((writeValue) + KeyStoreCrypto.emptyString).toCharArray();
            char temp;
            // The swap fires whenever chars[i] < chars[j]. Each outer pass keeps chars[0..i] in
            // ascending order, and the final pass, whose inner loop covers every j < i, places the
            // last character. The whole array therefore ends in ascending order: "cab" becomes
            // "abc". Reorderings of the same characters therefore give the same hash. The work
            // grows with the square of the length.
            for (int i = 0; i < chars.length; i++) {
                for (int j = 0; j < chars.length - 1; j++) {
                    if (chars[i] < chars[j]) {
                        temp = chars[i];
                        chars[i] = chars[j];
                        chars[j] = temp;
                    }
                }
            }
            sdkHash = DigestUtils.hashStringHex(new String(chars));
        } catch (Exception e) {
            // On any exception the failure is logged and "" is returned.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 47), "" + HexDecryptUtils.decrypt(new byte[]{}, 1));
        }
        return sdkHash;
    }

}
