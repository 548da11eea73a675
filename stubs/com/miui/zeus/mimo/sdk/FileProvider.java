// Stand-in for the ad SDK's file provider (com.miui.zeus.mimo.sdk.FileProvider).
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getName()).build();
    }
}
