/*
 * Shows a short toast with a fixed decoded message, using the owning init task's context.
 * SdkInitTask posts it to the main handler when init returns code 1549.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class CrashNoticeToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkInitTask owner;

    public CrashNoticeToastTask(SdkInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE).isSupported) {
          return;
        }

        // The context comes from the SdkInitTask that created this runnable, so the toast uses
        // whatever context that task was built with.
        Toast.makeText(owner.context, Base64DecryptUtils.decrypt(new byte[]{}, 174), Toast.LENGTH_SHORT).show();
    }
}
