// Stand-in for the float window's menu config.
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

public class MenuConfig {
    private static final MenuConfig INSTANCE = new MenuConfig();
    public MiMsgEntity lastMsg;

    public static MenuConfig getInstance() {
        return INSTANCE;
    }

    public void release() {
        lastMsg = null;
    }

    public void update(MiMsgEntity msg) {
        lastMsg = msg;
    }

    public int getMenuWidth() {
        return 480;
    }

    public int getMenuHeight() {
        return 160;
    }
}
