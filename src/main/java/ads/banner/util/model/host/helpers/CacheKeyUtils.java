package ads.banner.util.model.host.helpers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns a url into a file name (MD5 hex).
 */
public class CacheKeyUtils {

    public static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // "%032x" zero-pads, so the key is always 32 hex chars even when the digest starts
            // with zero bytes; BigInteger(1, …) keeps it positive.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // When MD5 is unavailable the key is the decimal hashCode, which can be negative and
            // can collide.
            return String.valueOf(url.hashCode());
        }
    }
}
