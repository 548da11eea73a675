/*
 * Reads on/off switches from the SDK config and turns an ad event string into a link that is sent
 * as a GET request. Each isXSwitchOff check reads a different integer key with default 0, so a
 * switch counts as off until the config sets it to a nonzero value.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.tencent.ams.cache.AdManager;

public class AdSwitchUtils {

    public static void handleAdEvent(String adEvent) {
        GlobalContext globalContext = GlobalContext.getInstance();
        // Default 1 leaves sending on unless the config sets 0. A disabled switch or an empty
        // event returns before AdManager is touched.
        boolean isAdEnabled = globalContext.getSdkConfig().getIntValue(HexDecryptUtils.decrypt(new byte[]{}, 92), 1) != 0;

        if (!isAdEnabled || TextUtils.isEmpty(adEvent)) {
            return;
        }

        AdManager cacheManager = AdManager.getInstance();
        Context appContext = globalContext.getAppContext();
        String adSubrepo = globalContext.getSdkConfig().getStringValue(HexDecryptUtils.decrypt(new byte[]{}, 138));
        // Runs on every event, before buildContent, so the manager gets the app context and
        // configured value before building the link.
        cacheManager.initIfNeeded(appContext, adSubrepo);

        String linkUrl = cacheManager.buildContent(adEvent);
        NetworkRequestUtil.sendGetRequest(linkUrl);
    }

    public static boolean isSwitchOff() {
        return GlobalContext.getInstance().getSdkConfig().getIntValue(Base64DecryptUtils.decrypt(new byte[]{}, 15), 0) == 0;
    }

    public static boolean isSecondSwitchOff() {
        return GlobalContext.getInstance().getSdkConfig().getIntValue(Base64DecryptUtils.decrypt(new byte[]{}, 37), 0) == 0;
    }

    public static boolean isThirdSwitchOff() {
        return GlobalContext.getInstance().getSdkConfig().getIntValue(HexDecryptUtils.decrypt(new byte[]{}, 134), 0) == 0;
    }
}
