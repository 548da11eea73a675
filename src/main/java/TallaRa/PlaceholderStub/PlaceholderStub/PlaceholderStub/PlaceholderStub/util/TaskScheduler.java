package TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util;

import android.content.Context;

import java.io.File;

public class TaskScheduler {

    /** The app's external files dir, or null when there is no external storage. */
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir.getAbsolutePath() : null;
    }
}
