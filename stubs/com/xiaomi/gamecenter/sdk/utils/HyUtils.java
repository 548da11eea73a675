// Stand-in for the game SDK's support-link and executor helpers.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HyUtils {
    public static String BASE_URL = "http://127.0.0.1/";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static String getUrlSuffix(Context context) {
        return "?pkg=" + context.getPackageName();
    }

    public static boolean isEnabled(Context context) {
        return false;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
