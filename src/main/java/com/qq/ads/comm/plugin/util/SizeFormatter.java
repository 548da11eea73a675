/*
 * Turns a byte count into a short English-locale string, using megabytes above 1048576 bytes and
 * kilobytes otherwise.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class SizeFormatter {
    private static final long MB_THRESHOLD = 1048576L;

    public static String formatSize(long size) {
        // The comparison is strict, so exactly 1048576 bytes goes to formatKilobytes as 1024.0.
        return size > MB_THRESHOLD ? formatMegabytes(size) : formatKilobytes(size);
    }

    public static String formatKilobytes(long size) {
        // Float division keeps fractions, so 1536 bytes gives 1.5, and Locale.ENGLISH keeps the
        // decimal point a dot.
        return String.format(Locale.ENGLISH,
                Base64DecryptUtils.decrypt(new byte[]{}, 224), size / 1024.0F);
    }

    public static String formatMegabytes(long size) {
        return String.format(Locale.ENGLISH,
                HexDecryptUtils.decrypt(new byte[]{}, 248), size / 1048576.0F);
    }
}
