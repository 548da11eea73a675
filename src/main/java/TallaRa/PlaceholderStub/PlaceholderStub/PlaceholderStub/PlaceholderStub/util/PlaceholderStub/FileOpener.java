/*
 * Opens a file on disk with whatever app handles its type, taking the MIME type from the file's
 * extension.
 */
package TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.PlaceholderStub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a downloaded file with the app that handles its type (an apk goes to the installer).
 */
public class FileOpener {

    public static void openFile(Context context, String path) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        // An apk extension, matched case-insensitively, gets the package-archive type so it goes
        // to the installer. Other extensions use MimeTypeMap's table.
        String mime = "apk".equalsIgnoreCase(ext) ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mime != null ? mime : "*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If the activity cannot be started, the RuntimeException is ignored and the method
            // returns without telling the caller.
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
