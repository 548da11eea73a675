// Stand-in for the outside attribution helper that reads a channel written into the APK; it finds none.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {

    public static String getChannel(Context context) {
        return "";
    }
}
