/*
 * Recomputes the manager's clickable area when screen metrics or orientation change, and re-lays
 * out the floating view and menu after a configuration change. The width comes from the measured
 * container and falls back to the screen width. The height is the screen height minus the cutout
 * height, unless the cutout is hidden. The context given at construction is used for all screen
 * queries, and onConfigurationChanged refreshes the manager's screen data before touching the
 * float view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

/**
 * 屏幕配置变化回调监听器
 */
public class ScreenChangeListener implements ScreenConfigCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Context context;

    public ScreenChangeListener(MiFloatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void updateClickableWidth(int orientation) {
        if (PatchProxy.a(new Object[]{orientation}, this, changeQuickRedirect, false, 1262, new Class[]{int.class},
                void.class).a) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 199));
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 186) + orientation);
        // The width and height are read here for logging; the width also serves as the fallback
        // below.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 119)
                + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 48) + screenHeight);
        boolean leftCutout = ScreenUtils.isLeftCutout(context);
        boolean rightCutout = ScreenUtils.isRightCutout(context);
        ScreenUtils.isBottomCutout(context);
        if (leftCutout || rightCutout) {
            ScreenUtils.getCutoutHeight(context);
        }
        ScreenUtils.getStatusBarHeight(context);
        if (MiFloatManager.getContainerView(manager) != null) {
            Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 211)
                    + MiFloatManager.getContainerView(manager).getMeasuredHeight());
            Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 89)
                    + MiFloatManager.getContainerView(manager).getMeasuredWidth());
        }
        // A missing container counts as width 0, which the next line turns into the screen width.
        // For example, a container measured at 2340 gives 2340, while an unmeasured one gives the
        // screen width, such as 2400.
        int windowWidth = MiFloatManager.getContainerView(manager) != null
                ? MiFloatManager.getContainerView(manager).getMeasuredWidth() : 0;
        // 容器尚未测量时退回屏幕宽度
        int clickableW = windowWidth > 0 ? windowWidth : screenWidth;
        // Only the width of clickableArea is written here; the height is left to
        // updateClickableHeight.
        manager.clickableArea.width = clickableW;
        Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 179) + manager.clickableArea);
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 224));
    }

    @Override
    public void updateClickableHeight(int orientation) {
        if (PatchProxy.a(new Object[]{orientation}, this, changeQuickRedirect, false, 1261, new Class[]{int.class},
                void.class).a) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 151));
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 138) + orientation);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 185)
                + screenWidth + Base64DecryptUtils.decrypt(new byte[]{}, 211) + screenHeight);
        ScreenUtils.isLeftCutout(context);
        ScreenUtils.isRightCutout(context);
        int cutoutHeight = ScreenUtils.getCutoutHeight(context);
        // When the cutout is not hidden, its height is subtracted: a 2400-pixel screen with an
        // 80-pixel cutout gives a clickable height of 2320, and when the cutout is hidden the full
        // 2400 is used.
        if (!ScreenUtils.isCutoutHidden(context)) {
            manager.clickableArea.height = screenHeight - cutoutHeight;
        } else {
            manager.clickableArea.height = screenHeight;
        }
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 121) + manager.clickableArea);
        Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 124));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.a(new Object[]{newConfig}, this, changeQuickRedirect, false, 1260,
                new Class[]{Configuration.class}, void.class).a) {
            return;
        }
        // refreshScreen runs first, so the steps below see the refreshed screen state.
        MiFloatManager.refreshScreen(manager, context);
        // Float-view adjustments happen only while the float is added; the menu check below does
        // not depend on this.
        if (MiFloatManager.isFloatAdded(manager)) {
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            // 1002 is queued immediately while queued 1000, 1012, 1003 and 1001 messages are
            // dropped; removing 1003 and 1001 afterwards does not cancel this new 1002.
            MiFloatManager.getHandler(manager).sendEmptyMessage(1002);
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            MiFloatManager.mFloatView.stopAnimation();
            // A view at the left edge posts 1009, one at the right edge posts 1010, and one at
            // neither edge posts nothing.
            if (MiFloatManager.mFloatView.isAtLeft()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1009);
            } else if (MiFloatManager.mFloatView.isAtRight()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(1010);
            }
            MiFloatManager.refreshFloatView(manager);
        }
        // An open menu has its layout updated even when the float is not added.
        if (MiFloatManager.isMenuShowing(manager)) {
            MiFloatManager.updateMenuLayout(manager);
        }
    }
}
