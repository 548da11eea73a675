/*
 * Posted to the main handler by MiFloatListener.onFloatOpen. It looks up a string resource by a
 * decoded name and shows it as a long toast, using the listener's context.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class FloatHintTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatListener owner;

    public FloatHintTask(MiFloatListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
          return;
        }

        // Any exception from the resource lookup or the toast is logged under the platform tag, so
        // it never propagates out of the runnable posted to the main looper.
        try {
            UiUtils.showToast(owner.context, ResourceUtils.getString(owner.context, Base64DecryptUtils.decrypt(new byte[]{}, 6)), Toast.LENGTH_LONG);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
