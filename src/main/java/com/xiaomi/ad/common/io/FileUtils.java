/*
 * Writes strings or bytes to a file and reads a whole file back as a string, reporting failure as
 * false or null instead of throwing. Streams are always closed through IoUtils.closeQuietly in
 * finally blocks.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    public static boolean writeString(String data, File cacheFile) {
        // A decoded suffix is appended before writing, so readString returns the text plus that
        // suffix; null data returns false without touching the file.
        return data != null && writeBytes((data + HexDecryptUtils.decrypt(new byte[]{22}, 28)).getBytes(), cacheFile);
    }

    public static boolean writeBytes(byte[] data, File cacheFile) {
        if (data == null) return false;

        FileOutputStream fw = null;
        try {
            fw = new FileOutputStream(cacheFile);
            fw.write(data);
            fw.flush();
            return true;
        } catch (Exception e) {
            MLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 110), e);
            // Removes a partly written or empty file so a failed write leaves nothing behind to
            // read.
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
        } finally {
            IoUtils.closeQuietly(fw);
        }

        return false;
    }

    public static String readString(File cacheFile) {
        if (cacheFile == null) return null;
        // Stays null if the file cannot be opened or read.
        String result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cacheFile);
            // available() sizes the buffer and a single read fills it; the bytes are decoded with
            // the platform default charset.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            result = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly((Closeable) fis);
        }
        return result;
    }

}
