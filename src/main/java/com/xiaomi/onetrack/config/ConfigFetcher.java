/*
 * Fetches a remote configuration over HTTP, caches it in preferences with an expiry time, and
 * serves per-priority intervals parsed from that cache. startFetch only queues a ConfigFetchTask
 * on the async executor. fetchIfNeeded first checks the network and the cached expiry before it
 * requests, while forceFetch requests straight away. requestConfig posts device and app parameters
 * to the server URL and passes the reply to saveConfig. saveConfig stores the data object and its
 * version, and sets a new expiry one to two days ahead. getIntervals fills a static map from the
 * cache once and falls back to fixed defaults when nothing valid is found.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceStore;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {
    /**
     * Once this map is non-empty, getIntervals returns it as is, so a config saved later does not
     * change the intervals it hands out.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalCache = new ConcurrentHashMap<>();


    private static final String sharedKey = HexDecryptUtils.decrypt(new byte[]{}, 250);
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 46);
    private static final String configKey = Base64DecryptUtils.decrypt(new byte[]{}, 149);
    private static final String urlKey = HexDecryptUtils.decrypt(new byte[]{}, 102);
    private static final String cacheKey = HexDecryptUtils.decrypt(new byte[]{}, 46);
    /**
     * 2 × 24 × 3600 × 1000 = 172,800,000 ms. needsRefresh uses it to treat an expiry set more than
     * two days ahead as invalid.
     */
    private static final long TWO_DAYS_MS = 172800000L;

    public static void startFetch() {
        AsyncExecutor.execute(new ConfigFetchTask());
    }

    public static void fetchIfNeeded() {
        if (needsRefresh()) {
            requestConfig();
        } else {
            Logger2.log(
                    HexDecryptUtils.decrypt(new byte[]{}, 49),
                    HexDecryptUtils.decrypt(new byte[]{}, 131));
        }
    }

    /**
     * When the cache is populated, it returns the shared map itself rather than a copy.
     */
    public static Map<Integer, Integer> getIntervals() {
        try {
            if (!intervalCache.isEmpty()) {
                return intervalCache;
            }

            String rawConfig = PreferenceStore.getCachedConfig();
            if (!TextUtils.isEmpty(rawConfig)) {
                JSONObject obj = new JSONObject(rawConfig);
                JSONArray arr = obj.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 170));
                // If the array key is absent, optJSONArray gives null, and the exception from
                // arr.length() is caught below, so the defaults apply.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    int priority = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 176));
                    int interval = item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 115));
                    // optInt yields 0 for a missing field, so entries without a positive priority
                    // and a positive interval are dropped.
                    if (priority > 0 && interval > 0) {
                        intervalCache.put(priority, interval);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 73),
                    HexDecryptUtils.decrypt(new byte[]{}, 105) + e.toString());
        }

        // Defaults are built afresh on each call and are never stored in the shared map, so a
        // later call still tries the cache again.
        return intervalCache.isEmpty() ? defaultIntervals() : intervalCache;
    }

    public static void forceFetch() {
        requestConfig();
    }

    private static boolean needsRefresh() {
        // Offline, this returns false whatever the cache holds, so fetchIfNeeded never requests
        // without a network.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger2.warn(
                    Base64DecryptUtils.decrypt(new byte[]{}, 231),
                    HexDecryptUtils.decrypt(new byte[]{}, 19));
            return false;
        }

        if (TextUtils.isEmpty(PreferenceStore.getCachedConfig())) {
            return true;
        } else {
            long expire = PreferenceStore.getExpireTime();
            // For example, an expiry 3 days ahead gives a difference of 259,200,000, which is more
            // than 172,800,000, so it refreshes. An expiry set by saveConfig (under 2 days ahead)
            // that has not yet passed gives false.
            return expire < System.currentTimeMillis() || expire - System.currentTimeMillis() > TWO_DAYS_MS;
        }
    }

    private static void requestConfig() {
        // If CommonUtil reports the given key as blocked, no request is made and nothing is
        // cached.
        if (CommonUtil.isBlocked(Base64DecryptUtils.decrypt(new byte[]{}, 59))) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        try {
            Context ctx = AppContext.getContext();
            // The form fields include the OAID, region, language, a MIUI flag, app id, locale,
            // device model, ROM version and some fixed values.
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 201), OaidManager.getInstance().getOaid(ctx));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 47), CommonUtil.getRegion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 130), CommonUtil.getLanguage());

            String isMiuiKey = Base64DecryptUtils.decrypt(new byte[]{}, 208);
            String isMiuiValue = CommonUtil.isMiui()
                    ? Base64DecryptUtils.decrypt(new byte[]{}, 5)
                    : Base64DecryptUtils.decrypt(new byte[]{}, 213);
            params.put(isMiuiKey, isMiuiValue);

            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 190));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 205), AppContext.getAppId());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 53), CommonUtil.getLocale());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 205), DeviceUtil.getModel());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 68), CommonUtil.getRomVersion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 34));

            String targetUrl = AppInfo.getInstance().getServerUrl();
            String response = HttpUtil.postForm(targetUrl, params, true);

            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 49),
                    HexDecryptUtils.decrypt(new byte[]{}, 21) + targetUrl + Base64DecryptUtils.decrypt(new byte[]{}, 194) + response);

            // saveConfig ignores an empty reply, so a blank body leaves the cache and its expiry
            // as they were.
            saveConfig(response);
        } catch (IOException e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 186),
                    HexDecryptUtils.decrypt(new byte[]{}, 114) + e.toString());
        }
    }

    /**
     * The fallback intervals in ms by priority are 1 → 1 s, 2 → 15 s and 3 → 900,000 ms (15
     * minutes).
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        HashMap<Integer, Integer> defaults = new HashMap<>();
        defaults.put(1, 1000);
        defaults.put(2, 15000);
        defaults.put(3, 900000);
        return defaults;
    }

    private static void saveConfig(String json) {
        if (TextUtils.isEmpty(json)) return;

        try {
            JSONObject obj = new JSONObject(json);
            // A status of 0 counts as success, and so does a missing status field, since optInt
            // defaults to 0.
            if (obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 228)) == 0) {
                String version = obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                JSONObject data = obj.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 135));
                // With no data object, the cached config and version keep their old values, but
                // the expiry below is still pushed forward.
                if (data != null) {
                    JSONObject appInfo = data.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 214));
                    if (appInfo != null) {
                        AppInfo.getInstance().applyConfig(appInfo);
                    }
                    PreferenceStore.setConfigCache(data.toString());
                    PreferenceStore.setConfigVersion(version);
                }
                // expire between one and two days from now
                PreferenceStore.setExpireTime(
                        System.currentTimeMillis() + 86400000L + new Random().nextInt(86400000));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and the stored config and expiry stay untouched.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 234),
                    HexDecryptUtils.decrypt(new byte[]{}, 117) + e.toString());
        }
    }
}
