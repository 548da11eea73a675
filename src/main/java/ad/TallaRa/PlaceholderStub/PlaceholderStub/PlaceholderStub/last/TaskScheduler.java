/*
 * Builds directory paths and creates each directory on demand. One path is a fixed decrypted name
 * under external app files storage, the other a caller-given name under internal files storage.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public final class TaskScheduler {
    public static String getExternalFilesDirPath(Context c) {
        File external = c.getExternalFilesDir(null);
        File master = new File(external.getAbsolutePath(), HexDecryptUtils.decrypt(new byte[]{}, 152));
        if (!master.exists()) {
            // The absolute path is returned whether or not mkdirs succeeds.
            master.mkdirs();
        }
        return master.getAbsolutePath();
    }

    public static String getFilesDirPath(Context c, String dirName) {
        // A nested dirName such as "a/b" is resolved under the internal files directory, and
        // mkdirs creates each missing level.
        File dir = new File(c.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
