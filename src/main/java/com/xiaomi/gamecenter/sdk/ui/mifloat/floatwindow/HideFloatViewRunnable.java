/*
 * Detaches the manager's float view from its parent, logs the hide and then clears the manager's
 * shown flag, in that order.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

public class HideFloatViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public HideFloatViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1266, new Class[0],
                Void.TYPE).a) {
            return;
        }
        FloatViewHelper.removeFromParent(manager.mFloatView);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 84));
        // Kept after the removal, so the flag never reads false while the view is still attached
        // within this run.
        MiFloatManager.setFloatShown(manager, false);
    }
}
