/*
 * Fetches the device OAID into the static AppInfoUtils.channelCode field, trying IdentifierManager
 * first and OaidUtil second. Every path leaves the field as a non-null string; it ends as "" when
 * no source gives a value or any Throwable is thrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class OaidFetchTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public OaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        try {
            // If this is unsupported, channelCode keeps its earlier value, and the fallback below
            // runs only if that value is empty.
            if (IdentifierManager.isSupported()) {
                AppInfoUtils.channelCode = IdentifierManager.getOaid(context);
            }

            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 217),
                    Base64DecryptUtils.decrypt(new byte[]{}, 32) + AppInfoUtils.channelCode);
            // Fall back to OaidUtil when the identifier manager gave nothing
            if (TextUtils.isEmpty(AppInfoUtils.channelCode)) {
                AppInfoUtils.channelCode = OaidUtil.getInstance().getOaid(context);
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 232) + AppInfoUtils.channelCode);
            }
            // TextUtils.isEmpty treats null and "" alike, so a null result from either source is
            // turned into "" for later readers.
            if (TextUtils.isEmpty(AppInfoUtils.channelCode)) {
                AppInfoUtils.channelCode = "";
            }
        } catch (Throwable err) {
            // Catching Throwable covers errors as well as exceptions from the identifier sources,
            // and leaves "" rather than a partly set value.
            AppInfoUtils.channelCode = "";
        }
    }
}
