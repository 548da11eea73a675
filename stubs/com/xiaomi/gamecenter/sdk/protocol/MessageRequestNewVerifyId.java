// Stand-in for the game SDK's identity request: no game server in this build, so no answer.
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

public class MessageRequestNewVerifyId {
    public MessageRequestNewVerifyId(Context context, String serviceToken, String appId, long uid, String session, int accountType) {
    }

    public String execute() {
        return null;
    }
}
