/*
 * Path checks for cached ad files.
 */
package adsdk.core.base.internal.module.utils.file;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * True only for a non-empty path naming an existing regular file; directories give false.
     */
    public static boolean isValid(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
