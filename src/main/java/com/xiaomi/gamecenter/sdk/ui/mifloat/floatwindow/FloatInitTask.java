/*
 * Initialises the floating window on the MiFloatManager singleton, using the context held by the
 * given manager, and then shows it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 初始化浮游的Task
 */
public class FloatInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatInitTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], void.class).a) {
            return;
        }
        try {
            // The manager field only supplies the context; both calls go to getInstance(), which
            // need not be the same object.
            MiFloatManager.getInstance().initFloat(MiFloatManager.getContext(manager));
            MiFloatManager.getInstance().showFloat();
        } catch (Throwable e) {
            Logger.e(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 167)
                    + Logger.getStackTraceString(e));
        }
    }
}
