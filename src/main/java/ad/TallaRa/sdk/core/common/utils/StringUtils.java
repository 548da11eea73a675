/*
 * True only for a non-null string with at least one character.
 */
package ad.TallaRa.sdk.core.common.utils;

public class StringUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
