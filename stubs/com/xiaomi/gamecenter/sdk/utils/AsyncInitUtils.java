// Stand-in for the game SDK's init-result handler.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

public class AsyncInitUtils {
    public static void handleInitResult(JSONObject json, MiAppInfo appInfo) {
    }
}
