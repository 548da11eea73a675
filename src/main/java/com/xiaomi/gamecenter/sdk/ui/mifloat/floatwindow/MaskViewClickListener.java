// The first-use guide's close button: removes the mask and the popup.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * On close, removes the guide's mask and the manager's popup without saving any choice.
 */
public class MaskViewClickListener implements View.OnClickListener {
    public final InitViewRunnable owner;
    public final View maskView;

    public MaskViewClickListener(InitViewRunnable owner, View maskView) {
        this.owner = owner;
        this.maskView = maskView;
    }

    @Override
    public void onClick(View v) {
        // The same two removals as MaskCheckBoxClickListener, in the same order.
        FloatViewHelper.removeView(maskView);
        FloatViewHelper.removeView(MiFloatManager.getPopupView(owner.manager));
    }
}
