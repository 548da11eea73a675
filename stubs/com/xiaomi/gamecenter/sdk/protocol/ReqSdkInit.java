// Stand-in for the game SDK's init request: no game server in this build, so no answer.
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONObject;

public class ReqSdkInit {
    public ReqSdkInit(Context context, MiAppEntry entry) {
    }

    public JSONObject request() {
        return null;
    }
}
