/*
 * Holds one lazily created, process-wide OneTrack analytics instance and sends events through it.
 * init must run before trackEvent, because trackEvent uses the oneTrack field that init creates.
 * The singleton is built with double-checked locking on a volatile field, so other threads see a
 * fully constructed object.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.Map;

import sdk.core.config.global.AdInfo;

public class OneTrackManager {

    public volatile static OneTrackManager instance;
    public OneTrack oneTrack;

    public static OneTrackManager getInstance() {
        if (instance == null) {
            synchronized (OneTrackManager.class) {
                if (instance == null) {
                    instance = new OneTrackManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);
        // Runs in SDK mode with the exception catcher on and automatic activity tracking off; the
        // channel and app ID come from decoded strings.
        Configuration configuration = new Configuration.Builder().setExceptionCatcherEnable(true).setMode(OneTrack.Mode.SDK).setChannel(Base64DecryptUtils.decrypt(new byte[]{}, 239))
                .setAutoTrackActivityAction(false).setAppId(Base64DecryptUtils.decrypt(new byte[]{}, 179)).build();
        oneTrack = OneTrack.createInstance(context.getApplicationContext(), configuration);
        // Marks the privacy policy as accepted and leaves tracking enabled, with debug mode
        // following the client flag.
        oneTrack.setCustomPrivacyPolicyAccepted(true);
        OneTrack.setDebugMode(AdInfo.client().contain);
        OneTrack.setDisable(false);
        OneTrack.setTestMode(false);
        MLog.i(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 51));
    }

    public void trackEvent(String event, Map<String, Object> map) {
        // Throws NullPointerException if init has not run yet.
        oneTrack.track(event, map);
        MLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 37) + event);
    }
}
