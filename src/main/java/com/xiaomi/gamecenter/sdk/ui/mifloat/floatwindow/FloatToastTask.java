/*
 * Shows a long Toast with a string from Base64DecryptUtils, using the manager's context; like any
 * Toast, it must run on a thread that has a Looper, such as the main thread.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 显示Toast的Task
 */
public class FloatToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public FloatToastTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], void.class).a) {
            return;
        }
        Toast.makeText(MiFloatManager.getContext(manager), Base64DecryptUtils.decrypt(new byte[]{}, 128),
                Toast.LENGTH_LONG).show();
    }
}
