/*
 * Builds a popup and shows it over the manager's root layout. The popup layout is inflated on the
 * first run and reused afterwards. A full-screen mask view is placed beneath it, and the checkbox,
 * the two buttons and a frame animation inside it are wired up. The listeners receive this
 * runnable, and the buttons' listeners also get the mask view, so they act on the same mask that
 * was added here. The run ends by cancelling the pending handler messages 1000 and 1012.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

/**
 * 加载弹窗
 */
public class InitViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public InitViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).a) {
            return;
        }
        // The popup is inflated only when the manager holds none yet, so later runs reuse the same
        // view instance and its children.
        if (MiFloatManager.getPopupView(manager) == null) {
            MiFloatManager.setPopupView(manager, LayoutInflater.from(MiFloatManager.getContext(manager)).inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 118)), null));
        }
        FloatViewHelper.prepareView(MiFloatManager.getPopupView(manager));
        View maskView = new View(MiFloatManager.getContext(manager));
        // -1 is MATCH_PARENT for both width and height, so the mask covers the whole root layout
        // and takes touches meant for the content behind it.
        maskView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        maskView.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 165)));
        maskView.setOnTouchListener(new MaskTouchListener(this));
        // The mask is added before the popup, so the popup is drawn on top and the mask lies
        // between the popup and the content.
        MiFloatManager.getRootLayout(manager).addView(maskView);
        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getPopupView(manager));
        int checkBoxId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 186));
        CheckBox checkBox = (CheckBox) MiFloatManager.getPopupView(manager).findViewById(checkBoxId);
        // The checkbox is reset to unchecked on every run, because a reused popup view would
        // otherwise keep the state from its last showing.
        checkBox.setChecked(false);
        checkBox.setOnClickListener(new CheckBoxClickListener(this));
        int firstButtonId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 87));
        // This button's listener gets only the mask view. The second button's listener also gets
        // the checkbox, so it can read the choice made in it.
        MiFloatManager.getPopupView(manager).findViewById(firstButtonId).setOnClickListener(new MaskViewClickListener(this, maskView));
        int secondButtonId = ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 189));
        MiFloatManager.getPopupView(manager).findViewById(secondButtonId).setOnClickListener(new MaskCheckBoxClickListener(this, maskView, checkBox));
        ImageView animationView = (ImageView) MiFloatManager.getPopupView(manager).findViewById(ResourceUtils.getViewId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 95)));
        animationView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 240)));
        ((AnimationDrawable) animationView.getDrawable()).start();
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }
}
