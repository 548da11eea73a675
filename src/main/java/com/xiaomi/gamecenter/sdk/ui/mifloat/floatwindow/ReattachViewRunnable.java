/*
 * Re-adds the float view to the manager's root layout, sized to the current window bounds. It then
 * reapplies the manager's stored float-view params and schedules message 1008 on the manager's
 * handler after 500 ms. Any earlier pending 1008 is replaced, so only one is queued.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 重置 floatView 状态，重新设置其窗口参数
 */
public class ReattachViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public ReattachViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).a) {
            return;
        }
        // The view is removed first so that the addView below does not meet a view still attached
        // to this layout.
        MiFloatManager.getRootLayout(manager).removeView(MiFloatManager.getFloatView(manager));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(manager.windowBounds.width, manager.windowBounds.height);
        // If the view still has a parent after the removal, for example a different container, an
        // error is logged. addView is attempted anyway.
        if (MiFloatManager.getFloatView(manager).getParent() != null) {
            Logger.e(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 232));
        }
        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getFloatView(manager), lp);
        MiFloatManager.getFloatView(manager).updateParams(MiFloatManager.getFloatViewParams(manager));
        // Removing before sending keeps repeated runs from stacking several delayed 1008 messages.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500L);
    }
}
