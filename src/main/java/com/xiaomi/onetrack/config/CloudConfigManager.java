/*
 * Keeps per-event remote configuration current: it decides whether an event's stored entry has
 * gone stale, posts one form request for a batch of events, and writes what comes back into
 * ConfigManager. A request runs on the calling thread through requestConfigs, which then calls
 * parseResponse, processConfigs and handleConfigItem, and each handleConfigItem call ends in one
 * of three save methods. The static maps, the in-flight flag and the main-thread handler are
 * shared by every caller. parseResponse starts a half-hour cooldown for every requested event
 * before it stores anything. Events sent but missing from the reply get placeholder entries, so
 * they also count as fresh until their expiry.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigManager {

    private static final int CODE_DELETED = 2;

    private static final int CODE_ENABLED = 1;

    private static final int CODE_SUCCESS = 0;

    /**
     * String constants resolved once at class load through the decrypt helpers; the public ones
     * are also read by other classes.
     */
    private static final String TEXT_CONST_01 = HexDecryptUtils.decrypt(new byte[]{}, 254);
    public static final String TEXT_CONST_02 = HexDecryptUtils.decrypt(new byte[]{}, 148);
    public static final String TEXT_CONST_03 = Base64DecryptUtils.decrypt(new byte[]{}, 86);
    public static final String TEXT_CONST_04 = Base64DecryptUtils.decrypt(new byte[]{}, 175);
    public static final String TEXT_CONST_05 = HexDecryptUtils.decrypt(new byte[]{}, 194);
    public static final String TEXT_CONST_06 = Base64DecryptUtils.decrypt(new byte[]{}, 159);
    public static final String TEXT_CONST_07 = HexDecryptUtils.decrypt(new byte[]{}, 97);
    public static final String TEXT_CONST_08 = HexDecryptUtils.decrypt(new byte[]{}, 76);
    private static final String TEXT_CONST_09 = HexDecryptUtils.decrypt(new byte[]{}, 218);
    private static final String TEXT_CONST_10 = HexDecryptUtils.decrypt(new byte[]{}, 198);
    private static final String TEXT_CONST_11 = HexDecryptUtils.decrypt(new byte[]{}, 55);
    public static final String TEXT_CONST_12 = Base64DecryptUtils.decrypt(new byte[]{}, 1);
    private static final String TEXT_CONST_13 = HexDecryptUtils.decrypt(new byte[]{}, 108);
    private static final String TEXT_CONST_14 = HexDecryptUtils.decrypt(new byte[]{}, 191);
    private static final String TEXT_CONST_15 = Base64DecryptUtils.decrypt(new byte[]{}, 71);
    private static final String TEXT_CONST_16 = Base64DecryptUtils.decrypt(new byte[]{}, 197);
    /**
     * Set by compareAndSet at the start of a request and cleared in its finally block, so at most
     * one request runs across all threads.
     */
    private static AtomicBoolean requestInFlight = new AtomicBoolean(false);
    /**
     * Maps each event name to the absolute time in milliseconds at which its cooldown ends, as
     * written by markCooldown.
     */
    private static ConcurrentHashMap<String, Long> cooldownUntilMap = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and moves the real work off
     * it.
     */
    private static ConfigHandler messageHandler = new ConfigHandler(Looper.getMainLooper());
    private static ConcurrentHashMap<String, Boolean> enabledFlagMap = new ConcurrentHashMap<>();
    private static final int MAX_PRIORITY = 100;
    /**
     * 1800 s times 1000 gives 1,800,000 ms, the length of a cooldown.
     */
    private static final long COOLDOWN_HALF_HOUR_MS = 1800 * 1000L;
    /**
     * 172,800,000 ms is 48 hours, the furthest ahead a stored expiry may lie before
     * isConfigExpired rejects it.
     */
    private static final long EXPIRE_TWO_DAYS_MS = 172800000L;
    private static final int RESULT_OK = 0;

    public static ConcurrentHashMap<String, Boolean> getEnabledFlagMap() {
        return enabledFlagMap;
    }

    public static ConfigHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Returns true when the event has no cooldown time, when that time has passed, or when it lies
     * more than half an hour ahead.
     */
    public static boolean isCooldown(String event) {
        return isCooldownActive(event);
    }

    /**
     * Returns false whenever the network is down, so fetchConfig makes no request while offline.
     */
    private static boolean isConfigExpired(String event) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 114));
            return false;
        }
        // An event with no stored entry counts as expired, so it is always requested.
        CachedRecord configEntry = ConfigManager.getInstance().getEntry(event);
        if (configEntry == null) {
            return true;
        }
        // Example: an expiry 50 hours ahead is more than 48 hours away and counts as expired,
        // while one 30 hours ahead does not.
        long expireTime = configEntry.expireTime;
        // An expiry further ahead than two days is treated as invalid
        return expireTime < System.currentTimeMillis() || expireTime - System.currentTimeMillis() > EXPIRE_TWO_DAYS_MS;
    }

    /**
     * Subtracting the current time first lets one check catch both a time that has passed and one
     * set implausibly far ahead, such as after a clock change.
     */
    private static boolean isCooldownActive(String event) {
        Long cooldownUntil = cooldownUntilMap.get(event);
        return cooldownUntil == null || cooldownUntil - System.currentTimeMillis() < 0 || cooldownUntil - System.currentTimeMillis() > COOLDOWN_HALF_HOUR_MS;
    }

    /**
     * Skips the expiry check and the per-event filtering and sends the whole list as given.
     */
    public static void fetchConfigs(List list) {
        requestConfigs(list);
    }

    /**
     * Sends a request for this single event only when isConfigExpired reports its entry as missing
     * or stale.
     */
    public static void fetchConfig(String event) {
        if (!isConfigExpired(event)) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 161));
        } else {
            List arrayList = new ArrayList();
            arrayList.add(event);
            requestConfigs(arrayList);
        }
    }

    /**
     * Builds the JSON array sent with the request, one object per event holding its name and the
     * text ConfigManager holds for it; an empty list yields "[]".
     */
    private static String buildItemsJson(List<String> list) {
        JSONArray jSONArray = new JSONArray();
        String event = "";
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jSONObject = new JSONObject();
                event = list.get(i);
                jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 155), event);
                jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 65), ConfigManager.getInstance().getText(event));
                jSONArray.put(jSONObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONArray.toString();
    }

    /**
     * Hands the event to a FetchTask on AsyncExecutor, so the caller does not wait on the blocking
     * request.
     */
    public static void fetchConfigAsync(String event) {
        AsyncExecutor.execute(new FetchTask(event));
    }

    /**
     * An empty or null response is ignored, and nothing is stored or cooled down.
     */
    public static void parseResponse(String response, List<String> list) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            // Only a result code of 0 is handled, and any other code leaves stored entries and
            // cooldowns as they were.
            if (jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 46)) == 0) {
                // The cooldown is set before processing, so events stay cooled down even when
                // processConfigs then throws; that exception, like a missing data object, is
                // logged by the catch below.
                markCooldown(list);
                processConfigs(jSONObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 50)).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 249)), list);
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 252) + e.toString());
        }
    }

    private static void markCooldown(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            cooldownUntilMap.put(list.get(i), Long.valueOf(System.currentTimeMillis() + COOLDOWN_HALF_HOUR_MS));
        }
    }

    /**
     * Runs on the calling thread and blocks on HttpUtil.postForm. If another request already holds
     * requestInFlight, this call returns at once and the list is not requested.
     */
    private static void requestConfigs(List<String> list) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 122) + list.toString());
        // A disabled flag stops the request before requestInFlight is touched.
        if (CommonUtil.isDisabled(Base64DecryptUtils.decrypt(new byte[]{}, 50))) {
            return;
        }
        // Only one request may run at a time
        if (requestInFlight.compareAndSet(false, true)) {
            // The form holds device and app fields plus the items JSON from buildItemsJson.
            HashMap hashMap = new HashMap();
            try {
                Context context = AppContext.getContext();
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 233), OaidManager.getInstance().getOaid(context));
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), CommonUtil.getSystemVersion());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 137), CommonUtil.getBuildVersion());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 159), CommonUtil.isInternationalBuild() ? Base64DecryptUtils.decrypt(new byte[]{}, 73) : HexDecryptUtils.decrypt(new byte[]{}, 167));
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 234));
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 217), AppContext.getAppId());
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), CommonUtil.getRegion());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 108), DeviceUtil.getModel());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 23), CommonUtil.getLanguage());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 240), buildItemsJson(list));
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 48), AppContext.getAppVersion());
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 121));
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 11));
                String url = AppInfo.getInstance().getConfigUrl();
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 168) + url);
                // The response goes straight to parseResponse, together with the same list, so
                // cooldowns and placeholder entries apply to exactly the events that were sent.
                String postForm = HttpUtil.postForm(url, hashMap, true);
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 170) + postForm);
                parseResponse(postForm, list);
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 81) + e.getMessage());
            } finally {
                // Cleared in finally, so a failed request or a thrown parse does not block later
                // requests.
                requestInFlight.set(false);
            }
        }
    }

    /**
     * Each call computes one shared expiry and uses it for every entry it stores.
     */
    private static void processConfigs(JSONArray jSONArray, List<String> list) throws JSONException {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 225));
        // Expire after one day plus a random part of another day
        long expireTime = System.currentTimeMillis() + 86400000L + new Random().nextInt(86400000);
        // A missing or empty config array means none of the requested events has remote config, so
        // all of them get placeholder entries below.
        if (jSONArray != null && jSONArray.length() > 0) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject item = jSONArray.optJSONObject(i);
                // Items that are not objects or that have an empty name are skipped and are not
                // counted as received.
                String event = item == null ? "" : item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 245) + event);
                if (!TextUtils.isEmpty(event)) {
                    arrayList.add(event);
                    handleConfigItem(event, item, expireTime);
                }
            }
            // Passes the names actually received so that events left out of the reply still get
            // placeholders.
            removeStaleConfigs(list, expireTime, arrayList);
            return;
        }
        // Reached only when the array is missing or empty.
        saveDefaultConfigs(list, expireTime);
    }

    /**
     * Compares the priority in the response with the locally stored one. Example: local 5 and
     * remote 3 refresh only the expiry, while local 5 and remote 7, or any local value of 0 or
     * less, lead to a full save chosen by type.
     */
    private static void handleConfigItem(String event, JSONObject jSONObject, long expireTime) throws JSONException {
        int remotePriority = jSONObject == null ? 0 : jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 219));
        int priority = ConfigManager.getInstance().getPriority(event);
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 107) + priority + HexDecryptUtils.decrypt(new byte[]{}, 147) + remotePriority);
        // When the local entry wins, only the key and expiry are rewritten, keeping the stored
        // entry valid without replacing its contents.
        if (priority > 0 && remotePriority <= priority) {
            saveEnabledConfig(jSONObject, expireTime);
            return;
        }
        // Types 0 and 1 share one save path and type 2 has its own; any other value, and a null
        // item, which yields -1, stores nothing.
        int configType = jSONObject != null ? jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 243)) : -1;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 129) + configType);
        if (configType == 0 || configType == 1) {
            saveConfigWithVersion(jSONObject, expireTime, remotePriority);
        } else if (configType == 2) {
            saveConfigWithData(jSONObject, expireTime);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 52));
        }
    }

    /**
     * Stores an entry only when the item carries its marker field. Value, key, clamped priority
     * and expiry come from the item, and the extra object comes from mergeConfigData.
     */
    private static void saveConfigWithData(JSONObject jSONObject, long expireTime) {
        CachedRecord configItem = null;
        ArrayList arrayList = new ArrayList();
        if (jSONObject != null && jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
            configItem = new CachedRecord();
            configItem.value = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 249));
            String event = configItem.key = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 146));
            configItem.timestamp = parsePriority(jSONObject);
            configItem.expireTime = expireTime;
            // mergeConfigData returns null on failure, so the entry is then saved with a null
            // extra.
            configItem.extra = mergeConfigData(event, jSONObject);
            arrayList.add(configItem);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 172));
        }
        if (!arrayList.isEmpty()) {
            ConfigManager.getInstance().saveAll(arrayList);
            return;
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 245), Base64DecryptUtils.decrypt(new byte[]{}, 56));
    }

    /**
     * Saves an entry that holds only the key and expiry; other fields keep the defaults of
     * CachedRecord.
     */
    private static void saveEnabledConfig(JSONObject jSONObject, long expireTime) {
        CachedRecord configItem = null;
        ArrayList arrayList = new ArrayList();
        if (jSONObject != null) {
            configItem = new CachedRecord();
            configItem.key = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 141));
            configItem.expireTime = expireTime;
            arrayList.add(configItem);
        }
        if (!arrayList.isEmpty()) {
            ConfigManager.getInstance().saveAll(arrayList);
            return;
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 49));
    }

    /**
     * Stores the item itself as the entry's extra object, after adding the stored array when the
     * item lacks one. The remotePriority parameter is not read here.
     */
    private static void saveConfigWithVersion(JSONObject jSONObject, long expireTime, int remotePriority) throws JSONException {
        CachedRecord configItem = null;
        ArrayList arrayList = new ArrayList();
        if (jSONObject != null) {
            configItem = new CachedRecord();
            configItem.value = jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 54));
            String event = configItem.key = jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 183));
            configItem.timestamp = parsePriority(jSONObject);
            configItem.expireTime = expireTime;
            // Carry over the array from the stored config when the response lacks it
            if (!jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 161))) {
                // Changes the response object in place, so the saved extra holds the array from
                // the earlier entry.
                CachedRecord configItem2 = ConfigManager.getInstance().getEntry(event);
                if (configItem2 != null) {
                    JSONObject jSONObject2 = configItem2.extra;
                    if (jSONObject2 != null && jSONObject2.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 53)) != null) {
                        JSONArray storedArray = configItem2.extra.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 166));
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 182), storedArray);
                    }
                }
            }
            // The whole item object, including any array added above, becomes the stored extra.
            configItem.extra = jSONObject;
            arrayList.add(configItem);
        }
        if (!arrayList.isEmpty()) {
            ConfigManager.getInstance().saveAll(arrayList);
            return;
        }
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 127));
    }

    /**
     * Reads the priority and clamps it to the range 0..100, falling back to MAX_PRIORITY. Example:
     * 40 stays 40, a missing value gives 100, and -5 or 150 give 100.
     */
    private static int parsePriority(JSONObject jSONObject) {
        try {
            int i = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 151), MAX_PRIORITY);
            if (i >= 0 && i <= MAX_PRIORITY) {
                return i;
            }
            return MAX_PRIORITY;
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 29) + e.getMessage());
            return MAX_PRIORITY;
        }
    }

    /**
     * Builds the merged item list from the array in the stored entry and the one in the response,
     * puts it into the source object and returns that same object.
     */
    private static JSONObject mergeConfigData(String event, JSONObject source) {
        try {
            CachedRecord configEntry = ConfigManager.getInstance().getEntry(event);
            JSONArray storedArray = configEntry != null && configEntry.extra != null ? configEntry.extra.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 252)) : null;
            JSONArray receivedArray = source.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 148));
            // Overwrites the field in source, so the saved extra holds the merged list and not the
            // raw received one.
            source.put(HexDecryptUtils.decrypt(new byte[]{}, 103), mergeItemList(storedArray, receivedArray));
            return source;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 157) + e.toString());
            return null;
        }
    }

    /**
     * Works directly on storedArray without making a new array. Each received item removes the
     * first stored item whose identifier matches, then is appended if it passes the field test.
     * Example: stored [A, B] and a qualifying A' give [B, A'].
     */
    private static JSONArray mergeItemList(JSONArray storedArray, JSONArray receivedArray) {
        JSONArray copy = storedArray;
        int i = 0;
        while (true) {
            try {
                if (receivedArray != null && i < receivedArray.length()) {
                    JSONObject optJSONObject = receivedArray.optJSONObject(i);
                    String source = optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 131));
                    // Drop the stored entry that the received one replaces
                    int count = 0;
                    // Only the first match is removed, because of the break; later duplicates with
                    // the same identifier stay.
                    for (; copy != null && count < copy.length(); count++) {
                        if (TextUtils.equals(source, copy.optJSONObject(count).optString(HexDecryptUtils.decrypt(new byte[]{}, 249)))) {
                            copy.remove(count);
                            break;
                        }
                    }
                    // Appended when the item lacks the first field, or when it has the second and
                    // its value differs from the given string; otherwise the received item only
                    // removes the matching stored one.
                    if (!optJSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 216)) || optJSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 118)) && !TextUtils.equals(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 236)), HexDecryptUtils.decrypt(new byte[]{}, 168))) {
                        // A new array is created only on the first append when nothing was stored,
                        // so two null inputs return null.
                        if (copy == null) {
                            copy = new JSONArray();
                        }
                        copy.put(optJSONObject);
                    }
                    i++;
                } else {
                    break;
                }
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 3) + e.toString());
                // An exception, such as a non-object stored item, returns the list as far as it
                // was merged.
                return copy;
            }
        }
        return copy;
    }

    /**
     * Removes the received names from the caller's list, changing that list, and gives each
     * remaining event a placeholder entry.
     */
    private static void removeStaleConfigs(List<String> list, long expireTime, List<String> receivedEvents) {
        try {
            // The removal runs only when the counts differ. Example: sending 3 events and getting
            // 2 back leaves 1 to be saved as a placeholder.
            if (list.size() != receivedEvents.size()) {
                list.removeAll(receivedEvents);
                saveDefaultConfigs(list, expireTime);
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 22) + e.toString());
        }
    }

    /**
     * Each event gets an entry with a priority of 100 and the shared expiry, so isConfigExpired
     * finds it and treats it as fresh until it expires.
     */
    private static void saveDefaultConfigs(List<String> list, long expireTime) {
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                CachedRecord configItem = new CachedRecord();
                configItem.key = list.get(i);
                configItem.timestamp = 100L;
                configItem.expireTime = expireTime;
                arrayList.add(configItem);
            }
            // All entries go to ConfigManager in one saveAll call, and an empty list still reaches
            // that call.
            ConfigManager.getInstance().saveAll(arrayList);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 127) + e.toString());
        }
    }

    /**
     * Hands the object to an EventDispatchTask on AsyncExecutor, so the caller returns at once.
     */
    public static void handleConfigAsync(JSONObject jSONObject) {
        AsyncExecutor.execute(new EventDispatchTask(jSONObject));
    }

    /**
     * Its only instance is the main-looper handler created above, since the constructor is
     * private.
     */
    public static class ConfigHandler extends Handler {
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 224) + msg.what);
            // Only message code 0 with a non-null object does any work; other codes are only
            // logged.
            if (msg.what == 0) {
                Object obj = msg.obj;
                if (obj != null) {
                    try {
                        // A non-String object throws ClassCastException here, and the catch below
                        // logs it. A string is passed with this handler to a ConfigChangeTask on
                        // the executor.
                        String str = (String) obj;
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 241) + str);
                        AsyncExecutor.execute(new ConfigChangeTask(this, str));
                    } catch (Exception e) {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 249) + e.getMessage());
                    }
                } else {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 95));
                }
            }
        }
    }
}
