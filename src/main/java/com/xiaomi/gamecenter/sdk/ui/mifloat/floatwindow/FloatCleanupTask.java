/*
 * Tears down the floating overlay and menu views, resets the manager's menu state, and then
 * optionally refreshes the floating view. Any Exception is caught and logged, so a failed removal
 * never propagates to whatever runs this task.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * 清理浮游窗口的Task
 */
public class FloatCleanupTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final boolean keepState;

    public FloatCleanupTask(MiFloatManager manager, boolean keepState) {
        this.manager = manager;
        this.keepState = keepState;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], void.class).a) {
            return;
        }
        try {
            FloatViewHelper.removeView(MiFloatManager.getOverlayView(manager));
            FloatViewHelper.removeView(MiFloatManager.getMenuView(manager));
            // The layout reference and the added flag are cleared together, so the manager does
            // not treat the removed menu as still attached.
            MiFloatManager.setMenuLayout(manager, null);
            MiFloatManager.setMenuAdded(manager, false);
            if (keepState) {
                MiFloatManager.refreshFloatView(manager);
            }
            // This check runs after the optional refresh, so the static float view is refreshed
            // only while the manager still reports it as showing.
            if (MiFloatManager.isFloatShowing(manager)) {
                MiFloatManager.mFloatView.refresh();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 168)
                    + Logger.getStackTraceString(e));
        }
    }
}
