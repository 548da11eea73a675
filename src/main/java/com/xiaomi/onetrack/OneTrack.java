/*
 * Sets up the tracking subsystems through createInstance and then turns track calls into event
 * records queued in the store. Process-wide switches for network access, disabling and logging are
 * static, while privacy acceptance belongs to each instance. track builds a JSON object holding a
 * header and the caller's properties, wraps it with the event name, package and app id, and
 * enqueues it.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigFetcher;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.core.ReceiverRegistry;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.task.EventStore;
import com.xiaomi.onetrack.util.ExtraInfo;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

import java.util.Map;

/**
 * Entry of the event tracking: builds each event's payload and hands it to the store.
 */
public class OneTrack {
    /**
     * Read by createInstance to decide whether to start the config fetch, so changing it later
     * does not affect a fetch already started.
     */
    private static volatile boolean accessNetworkEnable = true;
    private static volatile boolean disabled;
    private final Configuration configuration;
    /**
     * False by default, so each instance drops every event until
     * setCustomPrivacyPolicyAccepted(true).
     */
    private boolean privacyAccepted;

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        accessNetworkEnable = enable;
    }

    public static boolean isAccessNetworkEnable() {
        return accessNetworkEnable;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        // AppContext must come first: the store, database and receiver registry are each
        // initialized with the context it holds.
        AppContext.init(context, configuration);
        EventStore.init(AppContext.getContext());
        EventDatabase.init(AppContext.getContext());
        ReceiverRegistry.init(AppContext.getContext());
        if (accessNetworkEnable) {
            ConfigFetcher.startFetch();
        }
        return new OneTrack(configuration);
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public static void setDebugMode(boolean debug) {
        Logger2.debugMode = debug;
        Logger2.debugEnabled = debug;
    }

    public static void setDisable(boolean disable) {
        disabled = disable;
    }

    public static void setTestMode(boolean test) {
        Logger2.DEBUG = test;
    }

    public void track(String eventName, Map<String, Object> properties) {
        // Disabled or privacy not accepted drops the event silently.
        if (disabled || !privacyAccepted) {
            return;
        }
        try {
            JSONObject extras = new JSONObject();
            // Header built from the event name and configuration with a fresh ExtraInfo.
            JSONObject header = EventPayload.buildPayload(eventName, configuration, null, new ExtraInfo(), false, false);
            extras.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), header);
            // A null map becomes an empty JSON object, so the properties entry is always present.
            extras.put(HexDecryptUtils.decrypt(new byte[]{}, 67), properties == null ? new JSONObject() : new JSONObject(properties));
            EventStore.getInstance().enqueue(new EventRecord(eventName, AppContext.getContext().getPackageName(),
                    configuration.getAppId(), extras.toString()));
        } catch (Exception e) {
            Logger2.error(Logger2.makeTag("OneTrack"), "track failed: " + e);
        }
    }

    /**
     * Each mode carries its lowercase type string, e.g. SDK gives sdk.
     */
    public enum Mode {
        APP("app"), SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    /**
     * toString returns the short label, so MOBILE_4G prints as 4G and NOT_CONNECTED as NONE.
     */
    public enum NetType {
        NOT_CONNECTED("NONE"), UNKNOWN("UNKNOWN"), WIFI("WIFI"), MOBILE_2G("2G"), MOBILE_3G("3G"),
        MOBILE_4G("4G"), MOBILE_5G("5G"), ETHERNET("ETHERNET");

        private final String value;

        NetType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
