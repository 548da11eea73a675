/*
 * Tracks the right-edge hide animation. The float view takes RIGHT_HIDE status when the animation
 * starts. When it ends, the icon image is swapped for another drawable, but only if the icon is
 * visible. A debug log follows in both cases.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 缩边动画完成监听者
 */
public class RightHideAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public RightHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, Void.TYPE).a) {
            return;
        }
        // 0 is View.VISIBLE. An icon that is invisible or gone keeps its current image.
        if (MiFloatView.getIconView(floatView).getVisibility() == 0) {
            // The drawable id is looked up by name at run time through ResourceUtils, so the
            // result depends on the resources packaged with the host.
            int img = ResourceUtils.getDrawableId(floatView.getContext(), HexDecryptUtils.decrypt(new byte[]{}, 243));
            MiFloatView.getIconView(floatView).setImageResource(img);
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 246));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }
}
