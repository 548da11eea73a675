package adsdk.core.base.common.internal.util;

import android.content.Context;

import java.io.File;

public class TaskScheduler {

    /** A sub directory of the app's files dir, made when missing. */
    public static File application(Context context, String subdir) {
        File dir = new File(context.getFilesDir(), subdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
