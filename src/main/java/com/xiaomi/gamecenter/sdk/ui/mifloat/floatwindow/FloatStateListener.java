/*
 * Reacts to touch, drag, click and close gestures on the floating view by driving MiFloatManager.
 * It toggles the menu, saves the dragged position, cancels or posts handler messages and changes
 * the status of the static float view. Every handler starts with the same patch-proxy check. They
 * share state only through the manager's static accessors and the static mFloatView, so the
 * manager's handler, context and float view must exist before any gesture arrives.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfigUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * 浮游窗状态回调监听器
 */
public class FloatStateListener implements FloatStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatStateListener(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTouchDown() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], void.class).a) {
            return;
        }
        // A touch first collapses an open menu, so the tap or drag starts from a closed state.
        if (MiFloatManager.getMenuView(manager) != null && MiFloatManager.getMenuView(manager).isShown()) {
            manager.hideMenu();
        }
        MiFloatManager.prepareTouch(manager);
        MiFloatManager.refreshFloatView(manager);
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Pending 1003 and 1001 messages are cancelled so that no queued action fires while the
        // finger is down; onTouchUp queues 1003 again.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.mFloatView.stopAnimation();
    }

    @Override
    public void onPositionChanged(int currentX, int currentY) {
        if (PatchProxy.a(new Object[]{currentX, currentY}, this, changeQuickRedirect, false, 1257,
                new Class[]{int.class, int.class}, void.class).a) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 29) + currentX
                + Base64DecryptUtils.decrypt(new byte[]{}, 99) + currentY);
        // Each reported position is persisted at once, so the saved value is always the last one
        // reported, for example (0, 540) after a drag to the left edge.
        MiFloatPosition position = new MiFloatPosition();
        position.setX(currentX);
        position.setY(currentY);
        FloatConfigUtils.savePosition(MiFloatManager.getContext(manager), position);
    }

    @Override
    public void onStartDrag() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], void.class).a) {
            return;
        }
        MiFloatManager.getHandler(manager).removeMessages(1001);
        // Only an edge-hidden view is stopped and slid back out from its own side; in any other
        // status, starting a drag just cancels message 1001.
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromLeft();
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromRight();
        }
    }

    @Override
    public void onClick() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], void.class).a) {
            return;
        }
        MiFloatManager.stopIdleTimer(manager);
        // Any status other than NORMAL or DISABLE, such as LEFT_HIDE, replaces a pending 1002 with
        // an immediate 1011 instead of toggling the menu.
        if (MiFloatManager.mFloatView.status != MiFloatView.STATUS.NORMAL
                && MiFloatManager.mFloatView.status != MiFloatView.STATUS.DISABLE) {
            MiFloatManager.getHandler(manager).removeMessages(1002);
            MiFloatManager.getHandler(manager).sendEmptyMessage(1011);
        } else {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).removeMessages(1001);
            // 菜单已展开则收起，否则展开
            if (MiFloatManager.getMenuView(manager) != null && MiFloatManager.getMenuView(manager).isShown()) {
                manager.hideMenu();
            } else {
                MiFloatManager.showMenu(manager);
            }
        }
    }

    @Override
    public void onCloseRequest() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 237));
        MiFloatManager.refreshFloatView(manager);
        MiFloatManager.stopIdleTimer(manager);
        // Outside the remove area, the request only refreshes the view and stops the idle timer.
        if (MiFloatManager.isInRemoveArea(manager)) {
            if (FloatConfigUtils.shouldShowCloseDialog(MiFloatManager.getContext(manager))) {
                MiFloatManager.showCloseDialog(manager);
            } else {
                // Without the dialog, the view is made unclickable, disabled and set to
                // NOTHING_CAN_DO before disableFloat runs.
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.disableFloat(manager);
            }
        }
    }

    @Override
    public void onTouchUp() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], void.class).a) {
            return;
        }
        // 菜单未展开时，延迟3秒后自动隐藏
        if (MiFloatManager.getMenuView(manager) == null || !MiFloatManager.getMenuView(manager).isShown()) {
            MiFloatManager.getHandler(manager).removeMessages(1003);
            MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1003, 3000L);
        }
    }
}
