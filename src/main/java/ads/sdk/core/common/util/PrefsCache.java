/*
 * Loads a named file under the app's private files directory into a String, decoded as UTF-8.
 */
package ads.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public class PrefsCache {

    /** Text of a file in the app's files dir, or "" when it is missing. */
    public static String readFile(Context context, String name) {
        // A null or empty name returns before touching the file system.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        File file = new File(context.getFilesDir(), name);
        // A directory or an absent path takes this same early return.
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads in 4 KB chunks until read returns -1, writing only the n bytes each read
            // filled.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
