// Stand-in for the game SDK's fault-notice request: no game server in this build, so no answer.
package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

public class MessageRequest_GetFaultNotice {
    public MessageRequest_GetFaultNotice(Context context, MiAppEntry entry) {
    }

    public FaultInfo execute() {
        return null;
    }
}
