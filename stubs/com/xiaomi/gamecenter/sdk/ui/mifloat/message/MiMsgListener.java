// Stand-in for the float window's message listener interface.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public interface MiMsgListener {
    void onFloatOpen();

    void onMsgReceived(MiMsgEntity msg);

    void onFloatClose();

    void onFloatSuspend();
}
