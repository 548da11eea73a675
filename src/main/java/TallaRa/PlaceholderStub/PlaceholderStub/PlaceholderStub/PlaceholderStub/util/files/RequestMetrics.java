/*
 * True only for a non-empty path that names an existing regular file, not a directory.
 */
package TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.files;

import android.text.TextUtils;

import java.io.File;

public class RequestMetrics {

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
