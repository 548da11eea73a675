/*
 * Reports whether a path is non-empty and names an existing regular file. Directories and missing
 * paths give false.
 */
package adsdk.lib.core.base.impl.utils.file;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
