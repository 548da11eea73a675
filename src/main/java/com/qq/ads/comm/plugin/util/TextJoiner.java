/*
 * Adds a value to a base URL string as a parameter, through UrlBuilder, only when both are
 * non-empty and their combined length is within a limit read from settings (default 2000).
 * Otherwise it logs and reports an event. The two append variants differ only in settings key,
 * parameter name and event id.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.report.EventManager;

public class TextJoiner {

    public static String appendLimited(String sink, String source) {
        // Null or empty inputs return sink as given, which may itself be null.
        if (!TextUtils.isEmpty(sink) && !TextUtils.isEmpty(source)) {
            // 长度校验
            int limit = GlobalContext.getInstance().getSettings()
                    .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 6), 2000);
            // With the default limit, a 1500-character sink and a 600-character source total 2100,
            // so sink is returned unchanged and 100022 is reported; the sum ignores the parameter
            // name and separators that addParameter adds.
            if (sink.length() + source.length() <= limit) {
                sink = UrlBuilder.addParameter(sink, Base64DecryptUtils.decrypt(new byte[]{}, 251), source);
            } else {
                LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 160), new Object[]{sink, source});
                EventManager.report(100022, null);
            }
        }
        return sink;
    }

    public static boolean isValid(String url) {
        return UrlBuilder.hasParameter(url, HexDecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 156));
    }

    public static String appendLimitedChecked(String sink, String source) {
        if (!TextUtils.isEmpty(sink) && !TextUtils.isEmpty(source)) {
            // 长度校验
            int limit = GlobalContext.getInstance().getSettings()
                    .getInt(HexDecryptUtils.decrypt(new byte[]{}, 137), 2000);
            // Same length rule as appendLimited, but oversized input reports 100162.
            if (sink.length() + source.length() <= limit) {
                sink = UrlBuilder.addParameter(sink, HexDecryptUtils.decrypt(new byte[]{}, 245), source);
            } else {
                LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 222), new Object[]{sink, source});
                EventManager.report(100162, null);
            }
        }
        return sink;
    }
}
