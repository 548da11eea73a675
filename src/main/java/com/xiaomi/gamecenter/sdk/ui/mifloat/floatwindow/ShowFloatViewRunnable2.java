/*
 * Shows the manager's float view at a given position. The run detaches the view, cancels pending
 * handler messages and resets the view, then records tracking events and attaches the view to the
 * float container. Only after that does it move the view and notify the manager and reporting.
 * Because the view is in its container before moveTo, the shown flag and show report are set only
 * once the view is placed.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

public class ShowFloatViewRunnable2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    /**
     * Target coordinates, fixed at construction; their string form is appended to the debug log
     * after the move.
     */
    public final MiFloatPosition position;

    public ShowFloatViewRunnable2(MiFloatManager manager, MiFloatPosition position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0],
                Void.TYPE).a) {
            return;
        }
        FloatViewHelper.removeFromParent(manager.mFloatView);
        // Messages 1003, 1001 and 1012 are dropped from the manager's handler, so ones queued
        // before this show do not run after it.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.getHandler(manager).removeMessages(1012);
        manager.mFloatView.resetState();
        manager.mFloatView.setVisibility(View.VISIBLE);
        // Runs after the view is made visible, so any running animation is stopped and cannot
        // carry the view's state from before this show.
        manager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 92))
                .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 65))
                .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 55)).build());
        // As in the attach check, this extra event is sent only when the container's context is a
        // NativeActivity.
        if (MiFloatManager.getFloatContainer(manager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance()
                    .trackPV(new OneTrackEventBean.Builder()
                            .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 10))
                            .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 19))
                            .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 90))
                            .build());
        }
        MiFloatManager.getFloatContainer(manager).addView(manager.mFloatView);
        // Called after addView, so the move applies to the view inside its new container.
        manager.mFloatView.moveTo(position.getX(), position.getY());
        MiFloatManager.onFloatViewShown(manager);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 81) + position);
        MiFloatManager.setFloatShown(manager, true);
        MiFloatDataReport.reportShow();
    }
}
