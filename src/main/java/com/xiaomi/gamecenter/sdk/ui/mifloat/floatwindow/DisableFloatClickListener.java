/*
 * Handles a click that turns the floating window off. It stores false under a preference key,
 * detaches the manager's sensor listener from its sensor manager, closes the dialog and then
 * notifies the caller. All state is read through MiFloatManager's static accessors, so the
 * manager's context, sensor manager and sensor listener must already be set before the click
 * arrives.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 禁用悬浮窗点击事件监听器
 */
public class DisableFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.FloatCallback callback;

    public DisableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.FloatCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // If the patch proxy reports the call as handled, the whole body is skipped, including the
        // dialog dismissal and the callback.
        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1251, new Class[]{View.class},
                void.class).a) {
            return;
        }
        SharedPreferences pref = MiFloatManager.getContext(manager)
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 245), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 214), false);
        editor.apply();
        MiFloatManager.getSensorManager(manager).unregisterListener(MiFloatManager.getSensorListener(manager));
        dialog.dismiss();
        // The callback is optional; with null the click still saves the flag, unregisters the
        // listener and dismisses the dialog.
        if (callback != null) {
            callback.onDone();
        }
    }
}
