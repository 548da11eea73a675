/*
 * Lazily fetches and caches a device advertising identifier (OAID) for the process through a
 * shared singleton. Once the cached value is non-empty, getOaid returns it. Otherwise each call
 * makes one lookup, through IdUtils on supported ROMs or else a settings helper and then a
 * provider helper, and counts it until three lookups have been made. After that it stops trying
 * and returns whatever is cached, which may be empty. In a test environment it never looks up: it
 * returns empty, or throws when debug logging is on.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.EnvUtils;
import com.xiaomi.onetrack.util.IdUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.helpers.ProviderIdHelper;
import com.xiaomi.onetrack.util.oaid.helpers.SettingsIdHelper;

public class OaidManager {
    private static final String LOG_TAG = "";

    /**
     * The volatile field together with the double check in getInstance lets threads see a fully
     * built instance without taking the lock on every call.
     */
    private static volatile OaidManager instance;
    private volatile boolean loaded = false;
    private volatile String oaid = "";
    private final int maxAttempts = 3;
    /**
     * Counts finished lookups, successful or not. Compared with maxAttempts so that no more than
     * three lookups are ever made.
     */
    private volatile int attempts = 0;

    public OaidManager() {
    }

    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    private boolean isMaxAttemptsReached() {
        return attempts >= maxAttempts;
    }

    public String getOaid(Context context) {
        synchronized (oaid) {
            if (EnvUtils.isTestEnv()) {
                if (Logger2.DEBUG) {
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 105));
                }
                Logger2.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 147));
                return "";
            } else {
                // A cached non-empty value is returned straight away and does not use up an
                // attempt.
                if (oaid != null && !oaid.equals("")) {
                    return oaid;
                }
                if (isMaxAttemptsReached()) {
                    Logger2.warn(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 132));
                    return oaid;
                }
                if (CommonUtil.isSupportedRom()) {
                    // On supported ROMs this is the only source. Whatever it returns, including
                    // empty, is stored and counted as one attempt.
                    oaid = IdUtils.getOaid(context);
                    attempts++;
                } else {
                    SettingsIdHelper settingsIdHelper = new SettingsIdHelper();
                    String oaidFromSettings = settingsIdHelper.getOaid(context);
                    // The settings helper is tried first. The provider is asked only when settings
                    // gives null or an empty string.
                    if (oaidFromSettings != null && !oaidFromSettings.equals("")) {
                        oaid = oaidFromSettings;
                        attempts++;
                    } else {
                        ProviderIdHelper providerIdHelper = new ProviderIdHelper();
                        String oaidFromProvider = providerIdHelper.getOaid(context);
                        if (oaidFromProvider != null && !oaidFromProvider.equals("")) {
                            oaid = oaidFromProvider;
                            attempts++;
                        } else {
                            // Both sources coming back empty still uses an attempt. After three
                            // such calls oaid stays "", and every later call logs the warning and
                            // returns "" without a lookup.
                            attempts++;
                        }
                    }
                }
                return oaid;
            }
        }
    }

}
