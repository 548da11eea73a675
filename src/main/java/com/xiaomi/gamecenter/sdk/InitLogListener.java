/*
 * Listens for the end of SDK initialization. finishInitProcess ignores both of its arguments and
 * writes one fixed debug log line, and onMiSplashEnd does nothing.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.List;

public class InitLogListener implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiOauthProvider provider;

    public InitLogListener(MiOauthProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onMiSplashEnd() {
    }

    @Override
    public void finishInitProcess(List<String> failedFeatureName, int result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{failedFeatureName, new Integer(result)}, this, changeQuickRedirect, false, 240, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
        if (!proxyResult.isSupported) {
            // Both the tag and the message are constants, so the log line is the same whether or
            // not features failed.
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 156));
        }
    }
}
