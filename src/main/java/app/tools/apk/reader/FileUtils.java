/*
 * Reads the APK's zip comment and can strip it of colons.
 */
package app.tools.apk.reader;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel written into the APK's zip comment.
 */
public class FileUtils {

    public static String readFileFromApk(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            // Returns null when the archive has no comment.
            return zip.getComment();
        }
    }

    public static String readFromApkWithKillColon(File file) throws IOException {
        String comment = readFileFromApk(file);
        // Removes every colon, so "ch:01" becomes "ch01". A missing comment stays null.
        return comment == null ? null : comment.replace(":", "");
    }
}
