/*
 * Disables the float view for the length of the lock animation and restores it afterwards. On
 * start it sets the animating flag and DISABLE status, and turns off enabled and clickable. On end
 * it re-enables the view, clears the flag, returns to NORMAL, notifies the float listener and
 * clears the background. FloatClickListener ignores taps while the flag is set, so taps are
 * dropped between the two callbacks.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 锁动画监听：动画期间禁用浮标，结束后恢复
 */
public class LockAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public LockAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE).a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 65));
        floatView.setEnabled(true);
        // Clearing the animating flag together with the NORMAL status below lets
        // FloatClickListener pass taps through again.
        MiFloatView.setAnimating(floatView, false);
        floatView.status = MiFloatView.STATUS.NORMAL;
        MiFloatView.getFloatListener(floatView).onLockAnimationEnd();
        // 0 is a fully transparent color, so any background shown during the lock animation is
        // removed once it ends.
        floatView.setBackgroundColor(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE).a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 223));
        // The animating flag is set before the status, so both of FloatClickListener's checks
        // block taps from this point on.
        MiFloatView.setAnimating(floatView, true);
        floatView.status = MiFloatView.STATUS.DISABLE;
        floatView.setEnabled(false);
        floatView.setClickable(false);
    }
}
