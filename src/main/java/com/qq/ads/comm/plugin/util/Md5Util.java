/*
 * Computes message digests of files and strings and renders them as text by looking up each
 * half-byte in a sixteen-entry digit table. fileToMd5 and stringToMd5 both pass their digest bytes
 * to bytesToHex, which calls byteToHex once per byte, so the result holds two table entries per
 * byte in digest order.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Util {
    /**
     * Indexed by values from 0 to 15, so byteToHex needs exactly sixteen entries here.
     */
    public static final String[] hexDigits = {
            HexDecryptUtils.decrypt(new byte[] {}, 190),
            HexDecryptUtils.decrypt(new byte[] {}, 45),
            Base64DecryptUtils.decrypt(new byte[] {}, 209),
            HexDecryptUtils.decrypt(new byte[] {}, 112),
            Base64DecryptUtils.decrypt(new byte[] {}, 246),
            HexDecryptUtils.decrypt(new byte[] {}, 13),
            Base64DecryptUtils.decrypt(new byte[] {}, 210),
            Base64DecryptUtils.decrypt(new byte[] {}, 170),
            HexDecryptUtils.decrypt(new byte[] {}, 124),
            HexDecryptUtils.decrypt(new byte[] {}, 4),
            Base64DecryptUtils.decrypt(new byte[] {}, 113),
            HexDecryptUtils.decrypt(new byte[] {}, 115),
            Base64DecryptUtils.decrypt(new byte[] {}, 95),
            Base64DecryptUtils.decrypt(new byte[] {}, 20),
            Base64DecryptUtils.decrypt(new byte[] {}, 219),
            Base64DecryptUtils.decrypt(new byte[] {}, 152)
    };

    public static String bytesToHex(byte[] b) {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            hex.append(byteToHex(b[i]));
        }
        return hex.toString();
    }

    // Maps a byte to two digits looked up in hexDigits.
    public static String byteToHex(byte b) {
        int idx = b;
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example, byte -1
        // becomes 255, which gives indices 15 and 15.
        if (idx < 0) {
            idx += 256;
        }
        // High half-byte first, then the low one: 58 gives indices 3 and 10.
        int d1 = idx / 16;
        int d2 = idx % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String fileToMd5(File f) {
        if (f != null && f.exists()) {
            FileInputStream in = null;
            try {
                MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[] {}, 5));
                in = new FileInputStream(f);
                byte[] buffer = new byte[16384];

                int len;
                // Reads the file in 16384-byte chunks, so the whole file never has to fit in
                // memory; the loop ends when read returns -1 at end of stream.
                while((len = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, len);
                }
                return bytesToHex(digest.digest());
            } catch (Exception e) {
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                }
            }

            // Reached when any exception is swallowed, such as an unknown algorithm or an
            // unreadable file, so a failure looks the same as a null or missing file.
            return "";
        } else {
            return "";
        }
    }

    public static String stringToMd5(String str) {
        String resultString = null;

        try {
            // A null str throws in this constructor, and the method then returns null rather than
            // an empty string.
            resultString = new String(str);
            MessageDigest md = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[] {}, 240));
            resultString = bytesToHex(md.digest(resultString.getBytes(Base64DecryptUtils.decrypt(new byte[] {}, 163))));
        } catch (Exception e) {
        }

        return resultString;
    }
}
