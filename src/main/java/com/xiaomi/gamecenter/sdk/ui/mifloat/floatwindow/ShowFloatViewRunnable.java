/*
 * Opens the menu panel next to the floating icon. It clears pending handler messages, sends
 * message 1000, and refreshes the float view's background and location. It then places the menu
 * using the icon position, the menu size from MenuConfig and the window bounds. Finally it adds
 * the mask view and the menu view to the root layout, marks the menu as showing and reports the
 * display. Any exception is caught and printed, and views already added stay in place.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * 展示 float 选单面板
 */
public class ShowFloatViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    public final MiFloatView floatView;
    public final View contentView;

    public ShowFloatViewRunnable(MiFloatManager manager, MiFloatView floatView, View contentView) {
        this.manager = manager;
        this.floatView = floatView;
        this.contentView = contentView;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).a) {
            return;
        }
        try {
            // 先清除所有延时消息
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // 1000 is sent right after its removal above, so exactly one copy is pending when this
            // runs.
            MiFloatManager.getHandler(manager).sendEmptyMessage(1000);
            int menuWidth = MenuConfig.getInstance().getMenuWidth();
            int menuHeight = MenuConfig.getInstance().getMenuHeight();
            floatView.updateBackground();
            // The location is updated before the coordinates are read, so getFloatX and getFloatY
            // reflect the current position.
            floatView.updateLocation();
            int floatX = floatView.getFloatX();
            int floatY = floatView.getFloatY();
            int floatWidth = floatView.getFloatWidth();
            floatView.getFloatHeight();
            int screenWidth = manager.windowBounds.width;
            int screenHeight = manager.windowBounds.height;
            int menuX;
            int menuY;
            // 浮标在左半屏时选单紧贴浮标右侧，否则放在屏幕右侧浮标的左边
            if ((floatX + floatWidth / 2 < screenWidth / 2) && !floatView.isOnRight()) {
                menuX = floatWidth;
            } else {
                menuX = screenWidth - floatWidth - menuWidth;
            }
            // Clamps the menu vertically. Example: screenHeight 1920, menuHeight 600, floatY 1500.
            // Since 2100 ≥ 1920, menuY = 1320. With floatY 400, menuY = 400. An exact fit also
            // takes the clamped branch.
            if (screenHeight <= floatY + menuHeight) {
                menuY = screenHeight - menuHeight;
            } else {
                menuY = floatY;
            }
            FloatViewHelper.prepareView(contentView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(menuWidth, menuHeight);
            layoutParams.leftMargin = menuX;
            layoutParams.topMargin = menuY;
            Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 239) + menuX + HexDecryptUtils.decrypt(new byte[]{}, 196) + menuY);
            // The mask is added before the content view, so the menu is drawn above the mask.
            MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getMenuMaskView(manager));
            MiFloatManager.getRootLayout(manager).addView(contentView, layoutParams);
            MiFloatManager.setMenuShowing(manager, true);
            // The background is refreshed again after the showing flag is set, this time through
            // the manager's static float view reference.
            MiFloatManager.mFloatView.updateBackground();
            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
