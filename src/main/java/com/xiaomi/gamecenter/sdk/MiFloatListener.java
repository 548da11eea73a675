/*
 * Receives float-window and message events and routes them to the float manager, the message
 * manager and the menu config. A single paused flag ties the calls together: onFloatSuspend sets
 * it, onFloatClose clears it, and onMsgReceived shows a marquee only while it is clear. The open
 * hint toast is posted to the main handler. The other calls act directly on the calling thread,
 * each inside a try/catch that logs failures.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.OverlayPermissionUtils;

public class MiFloatListener implements MiMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    /**
     * Starts false, so marquees show until the first suspend.
     */
    private boolean paused;
    public final Context context;

    public MiFloatListener(MiCommplatform commplatform, Context context) {
        this.commplatform = commplatform;
        this.context = context;
        this.paused = false;
    }

    @Override
    public void onFloatOpen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 14));
        // Posting to the main handler runs the toast on the UI thread, whatever thread delivered
        // the event.
        MiCommplatform.MainHandler.post(new FloatHintTask(this));
    }

    @Override
    public void onMsgReceived(MiMsgEntity msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
          return;
        }
        // The message is logged before the null check. Concatenating a null reference yields the
        // text "null", so this line does not throw.
        Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 193) + msg);

        if (msg == null) {
          return;
        }

        try {
            // The marquee is only shown while not paused
            if (msg.getMarqueeMsg() != null && !paused) {

                // Clearing first means a new marquee message replaces whatever marquee is
                // currently showing.
                MiMsgManager.getInstance().clearMarquee();
                MiMsgManager.getInstance().showMarquee(msg.getMarqueeMsg());
            }

            // The red point follows each message: a message without the flag hides the point even
            // if an earlier message showed it.
            if (msg.isMifloatPoint()) {
                MiFloatManager.getInstance().showRedPoint();
            } else {
                MiFloatManager.getInstance().hideRedPoint();
            }

            // The menu config is updated for every non-null message, including those with no
            // marquee. An exception thrown earlier in the block skips this update.
            MenuConfig.getInstance().update(msg);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 30) + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onFloatClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 191));
        try {
            // Clearing paused lets later marquee messages show again. The float is then shown and
            // the overlay permission is checked against the application.
            paused = false;
            MiFloatManager.getInstance().showFloat();
            OverlayPermissionUtils.checkPermission(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onFloatSuspend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
          return;
        }

        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 50));
        try {
            // paused is set before anything else, so a message arriving now will not start a
            // marquee. If pauseMarquee throws, the flag stays set and hideFloat is skipped.
            paused = true;
            MiFloatManager.getInstance().pauseMarquee();
            MiFloatManager.getInstance().hideFloat();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

}
