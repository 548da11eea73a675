/*
 * Computes message digests of strings and byte arrays and renders them as hex text. Three private
 * getters each build a new MessageDigest on every call from an algorithm name decoded at call
 * time, and getDigest turns a missing algorithm into an unchecked exception. The string variants
 * first encode text with a decoded charset name, and the hex variants pass the digest through
 * toHexString with lowercase digits. hashBytesHex takes its own path: it formats the digest as a
 * non-negative BigInteger through a decoded format string and turns any failure into an empty
 * result.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    private static final char[] lowerHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] upperHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String hexText = HexDecryptUtils.decrypt(new byte[]{}, 40);

    /**
     * The checked NoSuchAlgorithmException becomes a RuntimeException that carries only the
     * message, so every digest helper that goes through here fails unchecked when the platform
     * lacks the named algorithm.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest getPrimaryDigest() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 200));
    }

    private static MessageDigest getSecondaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 99));
    }

    private static MessageDigest getTertiaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 228));
    }

    /**
     * If data is null or the decoded charset name is unsupported, getBytesWithCharset returns null
     * and that null is passed straight on to digest.
     */
    public static byte[] primaryDigestBytes(String data) {
        return primaryDigest(getBytesWithCharset(data, Base64DecryptUtils.decrypt(new byte[]{}, 118)));
    }

    public static byte[] primaryDigest(byte[] data) {
        return getPrimaryDigest().digest(data);
    }

    public static byte[] secondaryDigest(byte[] data) {
        return getSecondaryDigest().digest(data);
    }

    public static byte[] secondaryDigestBytes(String data) {
        return secondaryDigest(getBytesWithCharset(data, HexDecryptUtils.decrypt(new byte[]{}, 187)));
    }

    public static byte[] tertiaryDigestBytes(String data) {
        return getTertiaryDigest().digest(getBytesWithCharset(data, HexDecryptUtils.decrypt(new byte[]{}, 119)));
    }

    public static String primaryDigestHex(String data) {
        return toHexString(primaryDigestBytes(data), true);
    }

    /**
     * Null or empty input returns "" without hashing. Other input is encoded with the platform
     * default charset, unlike the primary, secondary and tertiary helpers, which name a charset.
     */
    public static String hashStringHex(String targetString) {
        if (TextUtils.isEmpty(targetString)) {
            return "";
        }
        return hashBytesHex(targetString.getBytes());
    }

    public static String secondaryDigestHex(String data) {
        return toHexString(secondaryDigestBytes(data), true);
    }

    /**
     * Null data or any exception yields "", and the exception is logged. BigInteger with signum 1
     * reads the digest bytes as an unsigned magnitude, so the number is never negative. Leading
     * zero bytes vanish from that number, so only the format string decides any padding. Every
     * result, including "", is lowercased.
     */
    public static String hashBytesHex(final byte[] data) {
        String hashedString = "";
        try {
            if (data != null) {
                MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 13));
                digest.update(data);
                BigInteger hash = new BigInteger(1, digest.digest());
                hashedString = String.format(HexDecryptUtils.decrypt(new byte[]{}, 62), hash);
            }
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 34), Base64DecryptUtils.decrypt(new byte[]{}, 14) + e);
        }
        return hashedString.toLowerCase();
    }

    public static String secondaryDigestHex(byte[] data) {
        return toHexString(secondaryDigest(data), true);
    }

    public static String tertiaryDigestHex(String data) {
        return toHexString(tertiaryDigestBytes(data), true);
    }

    public static String primaryDigestHex(byte[] data) {
        return toHexString(primaryDigest(data), true);
    }

    /**
     * Each input byte becomes two characters, high nibble first: byte 0x3C gives "3c" when
     * lowercase is true and "3C" when it is false.
     */
    public static String toHexString(byte[] data, boolean lowercase) {
        return new String(toHexChars(data, lowercase ? lowerHexDigits : upperHexDigits));
    }

    /**
     * Masking with 240 before the unsigned shift keeps the sign bits of a negative byte out of the
     * index. For example, byte -1 (0xFF) gives (0xFF & 240) >>> 4 = 15 and 0xFF & 15 = 15, so the
     * output is "ff". outIndex advances by two per byte, which fills dest, sized 2 * len, exactly.
     */
    private static char[] toHexChars(byte[] data, char[] toDigits) {
        int len = data.length;
        char[] dest = new char[len << 1];
        int i = 0;
        int outIndex = 0;

        while (i < len) {
            int lowIndex = outIndex + 1;
            dest[outIndex] = toDigits[(data[i] & 240) >>> 4];
            outIndex = lowIndex + 1;
            dest[lowIndex] = toDigits[data[i] & 15];
            ++i;
        }

        return dest;
    }

    /**
     * Returns null instead of throwing, both for null input and for an unsupported charset name.
     */
    private static byte[] getBytesWithCharset(String data, String charset) {
        if (data == null) {
            return null;
        } else {
            try {
                return data.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }

}
