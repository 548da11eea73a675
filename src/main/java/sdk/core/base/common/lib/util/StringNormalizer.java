package sdk.core.base.common.lib.util;

public class StringNormalizer {
    // Null becomes "", other text is trimmed.
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
