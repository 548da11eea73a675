/*
 * Provides stream and connection helpers: closing that accepts null and swallows IOException, a
 * full read of a stream into memory, and hex encoding through DigestUtils.
 */
package com.xiaomi.onetrack.util;

import com.xiaomi.onetrack.crypto.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeQuietly(HttpURLConnection connection) {
        if (connection != null) {
            // disconnect declares no checked exception, so unlike the Closeable overload nothing
            // needs catching.
            connection.disconnect();
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1. The stream is not closed here, so the
     * caller still owns it and must close it.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String bytesToHex(byte[] bytes) {
        return DigestUtils.toHexString(bytes, true);
    }
}
