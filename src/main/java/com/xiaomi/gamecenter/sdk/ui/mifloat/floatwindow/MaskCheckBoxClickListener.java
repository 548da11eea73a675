// The first-use guide's confirm button: keeps the checkbox choice and closes the guide.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

/**
 * On confirm, saves whether the box is ticked and removes the guide's mask and popup.
 */
public class MaskCheckBoxClickListener implements View.OnClickListener {
    public final InitViewRunnable owner;
    public final View maskView;
    public final CheckBox checkBox;

    public MaskCheckBoxClickListener(InitViewRunnable owner, View maskView, CheckBox checkBox) {
        this.owner = owner;
        this.maskView = maskView;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Stores the box state under "guide_hidden" in the private "mifloat_config" preferences.
        // apply writes to disk in the background. This needs the manager's context, which release
        // sets to null.
        MiFloatManager.getContext(owner.manager).getSharedPreferences("mifloat_config", Context.MODE_PRIVATE).edit()
                .putBoolean("guide_hidden", checkBox.isChecked()).apply();
        // The mask goes first, then the popup held by the manager.
        FloatViewHelper.removeView(maskView);
        FloatViewHelper.removeView(MiFloatManager.getPopupView(owner.manager));
    }
}
