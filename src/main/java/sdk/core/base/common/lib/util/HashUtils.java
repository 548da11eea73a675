/*
 * Computes MD5 hex digests of UTF-8 text.
 */
package sdk.core.base.common.lib.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    // MD5 of the text as 32 lower-case hex digits.
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest a positive number, and %032x pads with leading zeros, so a
            // digest that starts with a zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception becomes an unchecked
            // one.
            throw new IllegalStateException(e);
        }
    }
}
