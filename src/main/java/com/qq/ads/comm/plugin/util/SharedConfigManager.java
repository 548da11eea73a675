/*
 * Lazily created singleton that uses a rollout percentage from the SDK config to decide, per
 * filter key, between storing the device id in a preferences file and removing one entry from a
 * preferences file. applyRollout is the only public operation, and both private helpers write
 * asynchronously with apply().
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;

public class SharedConfigManager {
    public volatile static SharedConfigManager instance;

    /**
     * Double-checked locking; the volatile field ensures threads that skip the lock see a fully
     * constructed instance.
     */
    public static SharedConfigManager getInstance() {
        if (instance == null) {
            synchronized (SharedConfigManager.class) {
                if (instance == null) {
                    instance = new SharedConfigManager();
                }
            }
        }
        return instance;
    }

    private void clearPreference() {
        SharedPreferences prefs = GlobalContext.getInstance().getAppContext().getApplicationContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 17), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(HexDecryptUtils.decrypt(new byte[]{}, 31));
        editor.apply();
    }

    private void saveDeviceId() {
        SharedPreferences prefs = GlobalContext.getInstance().getAppContext().getApplicationContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 195), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String deviceId = SdkInfoUtil.getDeviceId();
        editor.putString(HexDecryptUtils.decrypt(new byte[]{}, 216), deviceId);
        editor.apply();
    }

    public void applyRollout(String filterKey) {
        try {
            int rolloutPercentage = GlobalContext.getInstance().getSdkConfig().getIntValue(Base64DecryptUtils.decrypt(new byte[]{}, 127), 0);
            // hashCode % 100 lies in -99..99, so abs gives a bucket of 0..99. Example: at 20
            // percent, bucket 13 saves the device id and bucket 57 clears the entry. The default
            // of 0 and an empty key always clear.
            if (TextUtils.isEmpty(filterKey) || Math.abs(filterKey.hashCode() % 100) >= rolloutPercentage) {
                clearPreference();
            } else {
                saveDeviceId();
            }
        } catch (Exception e) {
            // Failures are only logged; callers never see an exception.
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 142) + e.getMessage());
        }
    }
}
