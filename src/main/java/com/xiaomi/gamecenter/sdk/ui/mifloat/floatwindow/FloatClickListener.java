/*
 * Forwards taps on the floating icon to the float view's listener. A tap is passed on only while
 * the view is not animating and its status is not NOTHING_CAN_DO. Taps that arrive during an
 * animation are dropped, not queued.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FloatClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public FloatClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        // When the redirect check reports that it handled the call, the rest of onClick is
        // skipped, including the log line.
        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 56) + MiFloatView.getFloatListener(floatView));
        // The animating flag is set and cleared by LockAnimationListener, so taps are ignored for
        // the whole lock animation.
        if (!MiFloatView.isAnimating(floatView) && floatView.status != MiFloatView.STATUS.NOTHING_CAN_DO) {
            if (MiFloatView.getFloatListener(floatView) != null) {
                MiFloatView.getFloatListener(floatView).onFloatClick();
            }
        }
    }
}
