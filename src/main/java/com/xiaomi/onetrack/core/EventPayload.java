/*
 * Holds one tracked event (name, category, app key, priority, extras and two times), filled either
 * through EventPayloadBuilder or through the public setters as EventRecord does, and isValid
 * decides whether it is usable. Separately, the static buildPayload and buildApiPayload methods
 * assemble a JSONObject of device, app, network and session fields for an event, using the key
 * names held in PayloadKeys. In both builders the isLocal flag skips every identifier, session,
 * plugin and user field. For non-local payloads the international setting chooses between the
 * advertising id and the device id plus OAID.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.ApiEvent;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.ExtraInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceStore;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.StringUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {

    private static final String tag = null;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_IMMEDIATE = 1;
    public static final int TYPE_BATCH = 2;

    /**
     * Separate from createTime: EventRecord never sets it, so it stays 0 unless setTimestamp or
     * the builder provides a value.
     */
    private long timestamp;
    private String eventName;
    private String category;
    private String appKey;
    /**
     * EventRecord fills this from ConfigManager; the no-argument constructor leaves it at 0 until
     * setPriority is called.
     */
    private int priority;
    /**
     * Must contain both keys that isValid checks. The reference is stored as passed, so later
     * changes the caller makes to the object show up here.
     */
    private JSONObject extras;
    /**
     * EventRecord sets this to System.currentTimeMillis() when it is constructed.
     */
    private long createTime;

    /**
     * Copies the builder's fields one by one; the builder keeps its values, so one builder can
     * build several payloads that all share the same extras object.
     */
    private EventPayload(EventPayloadBuilder builder) {
        this.timestamp = builder.timestamp;
        this.eventName = builder.eventName;
        this.appKey = builder.appKey;
        this.category = builder.category;
        this.priority = builder.priority;
        this.extras = builder.extras;
        this.createTime = builder.createTime;
    }

    /**
     * Leaves every field at its Java default (null or 0) for subclasses such as EventRecord, which
     * fill them in afterwards through the setters.
     */
    public EventPayload() {

    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCategory() {
        return category;
    }

    public int getPriority() {
        return priority;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns true only when extras is non-null and holds both required keys and eventName and
     * category are non-empty. appKey, priority and the two times are not checked. Any exception is
     * logged and leaves the result false.
     */
    public boolean isValid() {
        boolean isValid = false;
        try {
            // The null check on extras comes first, so the short-circuit stops before has() could
            // be called on a null object.
            isValid = extras != null && extras.has(Base64DecryptUtils.decrypt(new byte[]{}, 110))
                    && extras.has(HexDecryptUtils.decrypt(new byte[]{}, 67))
                    && !TextUtils.isEmpty(eventName)
                    && !TextUtils.isEmpty(category);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 233),
                    Base64DecryptUtils.decrypt(new byte[]{}, 166), e);
        }
        return isValid;
    }

    public static class EventPayloadBuilder {
        private long timestamp;
        private String eventName;
        private String category;
        private String appKey;
        private int priority;
        private JSONObject extras;
        private long createTime;

        /**
         * These static accessors read a builder's current values without building a payload;
         * getExtras returns the builder's own extras reference.
         */
        public static long getTimestamp(EventPayloadBuilder builder) {
            return builder.timestamp;
        }

        public static String getEventName(EventPayloadBuilder builder) {
            return builder.eventName;
        }

        public static String getAppKey(EventPayloadBuilder builder) {
            return builder.appKey;
        }

        public static String getCategory(EventPayloadBuilder builder) {
            return builder.category;
        }

        public static int getPriority(EventPayloadBuilder builder) {
            return builder.priority;
        }

        public static JSONObject getExtras(EventPayloadBuilder builder) {
            return builder.extras;
        }

        public static long getCreateTime(EventPayloadBuilder builder) {
            return builder.createTime;
        }

        /**
         * Each setter returns the same builder so calls chain, for example new
         * EventPayloadBuilder().setEventName(n).setCategory(c).build().
         */
        public EventPayloadBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventPayloadBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventPayloadBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public EventPayloadBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public EventPayloadBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public EventPayloadBuilder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public EventPayloadBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * Creates a new payload on every call and validates nothing, so callers should check
         * isValid on the result.
         */
        public EventPayload build() {
            return new EventPayload(this);
        }
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Passes an empty plugin id, so putPluginId always falls back to configuration.getPluginId()
     * for this overload.
     */
    public static JSONObject buildPayload(String eventName, Configuration configuration, OneTrack.IEventHook hook,
            ExtraInfo extraInfo, boolean isLocal, boolean isAd) throws JSONException {
        return buildPayload(eventName, configuration, hook, "", extraInfo, isLocal, isAd);
    }

    /**
     * configuration and extraInfo are dereferenced without checks, so both must be non-null. Any
     * JSONException from put propagates to the caller. The timestamp written here is the time of
     * building. The app id follows isAd, and the channel falls back to a fixed default.
     */
    public static JSONObject buildPayload(String eventName, Configuration configuration, OneTrack.IEventHook hook,
            String pluginId, ExtraInfo extraInfo, boolean isLocal, boolean isAd) throws JSONException {
        JSONObject object = new JSONObject();
        Context context = AppContext.getContext();
        object.put(PayloadKeys.KEY_EVENT_NAME, eventName);
        if (!isLocal) {
            // the flag from CommonUtil wins over the configuration when it is set
            if (CommonUtil.hasInternationalFlag() ? CommonUtil.isInternational() : configuration.isInternational()) {
                // In international mode the advertising id is added only when a hook exists, the
                // hook reports this event as a recommend event, and the id is non-empty. No device
                // id or OAID is written on this branch.
                if (hook != null && hook.isRecommendEvent(eventName)) {
                    String aaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(aaid)) {
                        object.put(PayloadKeys.KEY_AAID, aaid);
                    }
                }
            } else {
                // Device id and OAID are put exactly as returned. org.json's put removes the key
                // when the value is null, so a missing id leaves no field rather than a null one.
                String imei = DeviceUtil.getFirstDeviceId(context);
                object.put(PayloadKeys.KEY_IMEI, imei);
                object.put(PayloadKeys.KEY_OAID, OaidManager.getInstance().getOaid(context));
            }
            object.put(PayloadKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            // A non-empty pluginId argument wins over the configured one.
            putPluginId(object, configuration, pluginId);
            // User id and tag come from PreferenceStore here, unlike buildApiPayload, which takes
            // them from the event.
            putUserInfo(object, context);
            object.put(PayloadKeys.KEY_INSTALL_SOURCE, CommonUtil.getInstallSource());
        }
        object.put(PayloadKeys.KEY_MODEL, DeviceUtil.getModel());
        object.put(PayloadKeys.KEY_OS_VERSION, DeviceUtil.getOsVersion());
        object.put(PayloadKeys.KEY_SDK_TYPE, HexDecryptUtils.decrypt(new byte[]{}, 40));
        object.put(PayloadKeys.KEY_NETWORK, CommonUtil.getNetworkName());
        object.put(PayloadKeys.KEY_CARRIER, CommonUtil.getCarrier());
        object.put(PayloadKeys.KEY_LANGUAGE, CommonUtil.getLanguage());
        object.put(PayloadKeys.KEY_APP_VERSION, AppContext.getAppVersion());
        // This records the time the payload is built, not the time the event happened;
        // buildApiPayload writes the event's own timestamp instead.
        object.put(PayloadKeys.KEY_TIMESTAMP, System.currentTimeMillis());
        object.put(PayloadKeys.KEY_ROM, CommonUtil.getRom());
        object.put(PayloadKeys.KEY_NET_INFO, NetworkUtils.getNetworkType(context).toString());
        object.put(PayloadKeys.KEY_SYSTEM_INFO, CommonUtil.getSystemInfo());
        object.put(PayloadKeys.KEY_SCHEMA, Base64DecryptUtils.decrypt(new byte[]{}, 154));
        // isAd chooses which configured app id is reported; the flag itself is written as a
        // separate key as well.
        if (isAd) {
            object.put(PayloadKeys.KEY_APP_ID, configuration.getAdEventAppId());
        } else {
            object.put(PayloadKeys.KEY_APP_ID, configuration.getAppId());
        }
        object.put(PayloadKeys.KEY_IS_AD, isAd);
        object.put(PayloadKeys.KEY_REGION, AppContext.getRegion());
        // A null or empty configured channel is replaced by a fixed default string, so the channel
        // key is always present.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel()
                : HexDecryptUtils.decrypt(new byte[]{}, 83);
        object.put(PayloadKeys.KEY_CHANNEL, channel);
        // A null mode is treated as OneTrack.Mode.APP, so the mode key always gets a type string.
        String type = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        object.put(PayloadKeys.KEY_MODE, type);
        object.put(PayloadKeys.KEY_WIFI_SSID, StringUtils.format(PreferenceStore.getWifiSsid()));
        // The test flag is added only while Logger2.debugMode is on. Otherwise the key is absent,
        // not false.
        if (Logger2.debugMode) {
            object.put(PayloadKeys.KEY_TEST_FLAG, true);
        }
        object.put(PayloadKeys.KEY_EXTRA_INFO, extraInfo.toJson());
        object.put(PayloadKeys.KEY_MAC, DeviceUtil.getMac());
        // Writing isLocal into the payload itself shows whether the identifier, session and user
        // fields were skipped.
        object.put(PayloadKeys.KEY_IS_LOCAL, isLocal);
        return object;
    }

    /**
     * Follows the same pattern as buildPayload, but several values come from the ApiEvent instead:
     * the name, the user fields, the timestamp, the app id and the channel. It also adds one extra
     * key at the end. The same non-null requirements on configuration and extraInfo apply.
     */
    public static JSONObject buildApiPayload(ApiEvent event, Configuration configuration, OneTrack.IEventHook hook,
            ExtraInfo extraInfo, boolean isLocal, boolean isAd) throws JSONException {
        JSONObject object = new JSONObject();
        Context context = AppContext.getContext();
        object.put(PayloadKeys.KEY_EVENT_NAME, event.getEventName());
        if (!isLocal) {
            if (CommonUtil.hasInternationalFlag() ? CommonUtil.isInternational() : configuration.isInternational()) {
                // Same international rule as buildPayload: the advertising id is added only for
                // hook-approved recommend events with a non-empty id.
                if (hook != null && hook.isRecommendEvent(event.getEventName())) {
                    String aaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(aaid)) {
                        object.put(PayloadKeys.KEY_AAID, aaid);
                    }
                }
            } else {
                String imei = DeviceUtil.getFirstDeviceId(context);
                object.put(PayloadKeys.KEY_IMEI, imei);
                object.put(PayloadKeys.KEY_OAID, OaidManager.getInstance().getOaid(context));
            }
            object.put(PayloadKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            // Always the configured plugin id; unlike buildPayload, there is no per-call override.
            object.put(PayloadKeys.KEY_PLUGIN_ID, configuration.getPluginId());
            // Same both-or-neither rule as putUserInfo, but the values come from the event rather
            // than PreferenceStore.
            if (!TextUtils.isEmpty(event.getUserId()) && !TextUtils.isEmpty(event.getUserTag())) {
                object.put(PayloadKeys.KEY_USER_ID, event.getUserId());
                object.put(PayloadKeys.KEY_USER_TAG, event.getUserTag());
            }
            object.put(PayloadKeys.KEY_INSTALL_SOURCE, CommonUtil.getInstallSource());
        }
        object.put(PayloadKeys.KEY_IS_AD, isAd);
        object.put(PayloadKeys.KEY_MODEL, DeviceUtil.getModel());
        object.put(PayloadKeys.KEY_OS_VERSION, DeviceUtil.getOsVersion());
        object.put(PayloadKeys.KEY_SDK_TYPE,
                Base64DecryptUtils.decrypt(new byte[]{}, 40));
        object.put(PayloadKeys.KEY_NETWORK, CommonUtil.getNetworkName());
        object.put(PayloadKeys.KEY_CARRIER, CommonUtil.getCarrier());
        object.put(PayloadKeys.KEY_LANGUAGE, CommonUtil.getLanguage());
        object.put(PayloadKeys.KEY_APP_VERSION, AppContext.getAppVersion());
        // The event's own timestamp, so a payload built later still carries the original event
        // time.
        object.put(PayloadKeys.KEY_TIMESTAMP, event.getTimestamp());
        object.put(PayloadKeys.KEY_ROM, CommonUtil.getRom());
        object.put(PayloadKeys.KEY_NET_INFO, NetworkUtils.getNetworkType(context).toString());
        object.put(PayloadKeys.KEY_SYSTEM_INFO, CommonUtil.getSystemInfo());
        object.put(PayloadKeys.KEY_SCHEMA, HexDecryptUtils.decrypt(new byte[]{}, 207));
        // The app id comes from the event even when isAd is true; here isAd only sets the is-ad
        // flag.
        object.put(PayloadKeys.KEY_APP_ID, event.getAppId());
        object.put(PayloadKeys.KEY_REGION, AppContext.getRegion());
        // An empty or null event channel falls back to a fixed default string.
        String channel = !TextUtils.isEmpty(event.getChannel()) ? event.getChannel()
                : HexDecryptUtils.decrypt(new byte[]{}, 70);
        object.put(PayloadKeys.KEY_CHANNEL, channel);
        String type = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        object.put(PayloadKeys.KEY_MODE, type);
        object.put(PayloadKeys.KEY_WIFI_SSID, StringUtils.format(PreferenceStore.getWifiSsid()));
        if (Logger2.debugMode) {
            object.put(PayloadKeys.KEY_TEST_FLAG, true);
        }
        object.put(PayloadKeys.KEY_EXTRA_INFO, extraInfo.toJson());
        object.put(PayloadKeys.KEY_MAC, DeviceUtil.getMac());
        object.put(PayloadKeys.KEY_IS_LOCAL, isLocal);
        // Only API payloads get this key; buildPayload never writes it.
        object.put(PayloadKeys.KEY_EXTRA, Base64DecryptUtils.decrypt(new byte[]{}, 127));
        return object;
    }

    // adds user id and tag only when both are present
    private static void putUserInfo(JSONObject object, Context context) throws JSONException {
        String userId = PreferenceStore.getUserId();
        String userTag = PreferenceStore.getUserTag();
        // If only one of the two values is set, neither is written. For example, a stored id with
        // an empty tag adds no user fields at all.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userTag)) {
            object.put(PayloadKeys.KEY_USER_ID, userId);
            object.put(PayloadKeys.KEY_USER_TAG, userTag);
        }
    }

    // falls back to the configured plugin id when none is given
    private static void putPluginId(JSONObject object, Configuration configuration, String pluginId)
            throws JSONException {
        // Null and the empty string both count as missing. That is how the six-argument
        // buildPayload overload always ends up with the configured id.
        if (!TextUtils.isEmpty(pluginId)) {
            object.put(PayloadKeys.KEY_PLUGIN_ID, pluginId);
        } else {
            object.put(PayloadKeys.KEY_PLUGIN_ID, configuration.getPluginId());
        }
    }

    /**
     * Holds the JSON key names shared by both builders and by isValid's callers. The fields are
     * public static but not final, so assigning one changes the key for every payload built
     * afterwards.
     */
    public static class PayloadKeys {
        public static String KEY_EVENT_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 0);
        public static String KEY_IMEI = HexDecryptUtils.decrypt(new byte[]{}, 90);
        public static String KEY_OAID = Base64DecryptUtils.decrypt(new byte[]{}, 42);
        public static String KEY_SDK_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 155);
        public static String KEY_AAID = HexDecryptUtils.decrypt(new byte[]{}, 173);
        public static String KEY_SERIAL = HexDecryptUtils.decrypt(new byte[]{},
                136);
        public static String KEY_SESSION_ID = Base64DecryptUtils.decrypt(new byte[]{}, 239);
        public static String KEY_MODEL = HexDecryptUtils.decrypt(new byte[]{}, 219);
        public static String KEY_OS_VERSION = Base64DecryptUtils.decrypt(new byte[]{}, 122);
        public static String KEY_SDK_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 128);
        public static String KEY_NETWORK = Base64DecryptUtils.decrypt(new byte[]{}, 186);
        public static String KEY_CARRIER = Base64DecryptUtils.decrypt(new byte[]{}, 70);
        public static String KEY_LANGUAGE = HexDecryptUtils.decrypt(new byte[]{}, 11);
        public static String KEY_APP_ID = Base64DecryptUtils.decrypt(new byte[]{}, 16);
        public static String KEY_APP_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 173);
        public static String KEY_REGION = HexDecryptUtils.decrypt(new byte[]{}, 155);
        public static String KEY_CHANNEL = HexDecryptUtils.decrypt(new byte[]{}, 127);
        public static String KEY_TIMESTAMP = HexDecryptUtils.decrypt(new byte[]{}, 178);
        public static String KEY_ROM = Base64DecryptUtils.decrypt(new byte[]{}, 40);
        public static String KEY_NET_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 147);
        public static String KEY_SYSTEM_INFO = HexDecryptUtils.decrypt(new byte[]{}, 131);
        public static String KEY_PLUGIN_ID = HexDecryptUtils.decrypt(new byte[]{}, 179);
        public static String KEY_SCHEMA = Base64DecryptUtils.decrypt(new byte[]{}, 210);
        public static String KEY_USER_ID = HexDecryptUtils.decrypt(new byte[]{}, 208);
        public static String KEY_USER_TAG = HexDecryptUtils.decrypt(new byte[]{}, 150);
        public static String KEY_INSTALL_SOURCE = HexDecryptUtils.decrypt(new byte[]{}, 178);
        public static String KEY_MODE = HexDecryptUtils.decrypt(new byte[]{}, 172);
        public static String KEY_WIFI_SSID = Base64DecryptUtils.decrypt(new byte[]{}, 57);
        public static String KEY_TEST_FLAG = HexDecryptUtils.decrypt(new byte[]{}, 75);
        public static String KEY_EXTRA_INFO = HexDecryptUtils.decrypt(new byte[]{}, 103);
        public static String KEY_MAC = HexDecryptUtils.decrypt(new byte[]{}, 30);
        public static String KEY_IS_AD = HexDecryptUtils.decrypt(new byte[]{}, 242);
        public static String KEY_IS_LOCAL = HexDecryptUtils.decrypt(new byte[]{}, 217);
        public static String KEY_BUILD_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 95);
        public static String KEY_EXTRA = Base64DecryptUtils.decrypt(new byte[]{}, 37);
    }
}
