// Stand-in for the float window's message (marquee) manager.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;

public class MiMsgManager {
    private static final MiMsgManager INSTANCE = new MiMsgManager();
    public String marquee;
    public MiMsgListener msgListener;

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void setMsgListener(MiMsgListener listener) {
        msgListener = listener;
    }

    public void onResume(Activity activity) {
    }

    public void clearMarquee() {
        marquee = null;
    }

    public void showMarquee(String msg) {
        marquee = msg;
    }
}
