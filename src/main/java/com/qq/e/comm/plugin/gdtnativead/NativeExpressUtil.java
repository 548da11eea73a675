package com.qq.e.comm.plugin.gdtnativead;

import com.qq.e.comm.plugin.core.GlobalContext;

/** Whether the position is served by the second native express version. */
public class NativeExpressUtil {

    public static boolean isSupported(String posId) {
        return GlobalContext.getInstance().getConfig().getInt("native_express2", posId, 0) == 1;
    }
}
