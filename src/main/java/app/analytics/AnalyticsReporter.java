/*
 * Sends analytics events through the Umeng SDK and attaches device identifiers and timing values
 * to each one. initSdk runs once per process: it records the start time used for elapsed values
 * and configures UMConfigure with two values read from app metadata plus the publish channel. The
 * track and log methods build a parameter map with buildEventParams and pass it to sendEvent.
 * sendEvent logs the map and, when an app context exists, merges it over fresh device fields from
 * buildBaseParamsObject before calling MobclickAgent. The static fields are shared by every
 * caller.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import app.data.common.base.support.AppMetaData;
import app.data.common.base.support.Logger2;
import app.data.common.common.base.AppContext2;
import app.data.common.common.base.AppLifecycleImpl;

public class AnalyticsReporter {
    public static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 191);
    /**
     * Stays 0 until initSdk runs, and buildEventParams subtracts it from the current time to get
     * the milliseconds since initialization.
     */
    private static long startTime = 0;
    private static boolean initialized = false;
    private static String channelId = "";

    public static void initSdk(Context context) {
        // Repeat calls return at once. The flag is set before any SDK call, so if a later step
        // throws, the next call does not retry it.
        if (initialized) {
            return;
        }
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        String uMAppKey = AppMetaData.getValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 97));
        String uMChannel = AppMetaData.getValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 143));
        String publishChannel = DeviceInfo.getPublishChannel();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 179) + publishChannel);
        // The publish channel fills UMConfigure's channel argument, 1 is the phone device type,
        // and the second metadata value goes into the last argument.
        UMConfigure.init(context, uMAppKey, publishChannel, 1, uMChannel);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        // In legacy manual mode, page views are recorded only when page start and end are reported
        // explicitly.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void trackEvent(String eventName) {
        // For one specific event name, the current channel is cached in channelId before the event
        // is sent. Every other name leaves it as it is.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 126).equals(eventName)) {
            channelId = DeviceInfo.getChannel();
        }
        sendEvent(eventName, buildEventParams(eventName, 0));
    }

    private static HashMap<String, Object> buildEventParams(String key, int seconds) {
        HashMap<String, Object> hashMap = buildBaseParams(null);
        // The difference is cast to int. A negative result, such as after the clock moves
        // backwards, is stored as 0.
        int elapsed = (int) (System.currentTimeMillis() - startTime);
        if (elapsed < 0) {
            elapsed = 0;
        }
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 224), elapsed);

        // Without a given duration, use the seconds since app start; values above 40 are capped
        if (seconds == 0) {
            // Zero works as the "no duration" signal, so a caller that passes a real duration of 0
            // also gets the app's uptime in seconds instead.
            seconds = (int) ((System.currentTimeMillis() - AppLifecycleImpl.getStartTime()) / 1000);
        }
        // The two branches write to different keys. For 55 seconds, 40 and "40" are stored plus a
        // third marker entry. For 12 seconds, 12 and "12" are stored under the other pair of keys.
        if (seconds > 40) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 204), 40);
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), "" + 40);
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 72));
        } else {
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 187), seconds);
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 91), seconds + "");
        }
        return hashMap;
    }

    /**
     * Passing 0 for durationSec falls back to the uptime calculation in buildEventParams, and
     * values above 40 are capped there.
     */
    public static void logTimedEvent(String eventName, int durationSec) {
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 2) + eventName);
        sendEvent(eventName, buildEventParams(eventName, durationSec));
    }

    /**
     * The identifier keys are always written, while each tag is added only when it is non-empty.
     * Extras are copied last, so an extra with the same key replaces a device value.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> extras) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 61), DeviceInfo.getOaid());
        if (!TextUtils.isEmpty(DeviceInfo.getPrimaryTag())) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 194), DeviceInfo.getPrimaryTag());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getSecondaryTag())) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), DeviceInfo.getSecondaryTag());
        }
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 193), DeviceInfo.getUniqueId());
        if (extras != null) {
            for (String key : extras.keySet()) {
                hashMap.put(key, extras.get(key));
            }
        }
        return hashMap;
    }


    public static void trackEventWithParams(String eventName, Map<String, Object> extraParams) {
        HashMap<String, Object> params = buildEventParams(eventName, 0);
        if (extraParams != null) {
            // Caller parameters are applied after the computed ones, so they override any timing
            // or device keys that share a name.
            params.putAll(extraParams);
        }
        sendEvent(eventName, params);
    }

    public static HashMap<String, Object> buildBaseParamsObject(Map<String, Object> extras) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Works like buildBaseParams but accepts Object values and writes the device fields under
        // its own set of keys.
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 187), DeviceInfo.getOaid());


        if (!TextUtils.isEmpty(DeviceInfo.getPrimaryTag())) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), DeviceInfo.getPrimaryTag());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getSecondaryTag())) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), DeviceInfo.getSecondaryTag());
        }
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 13), DeviceInfo.getUniqueId());
        if (extras != null) {
            for (String key : extras.keySet()) {
                hashMap.put(key, extras.get(key));
            }
        }
        return hashMap;
    }

    public static void sendEvent(String eventName, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 169));
        sb.append(eventName);
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 41));
        sb.append(params);
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 186), sb.toString());

        Context context = AppContext2.getInstance().getContext();
        // Without an app context the event is only logged and never reaches the SDK.
        if (context != null) {
            if (params != null) {
                // The device fields are added again here, and then params is copied over them, so
                // the values already in params win on key clashes.
                MobclickAgent.onEventObject(context, eventName, buildBaseParamsObject(params));
            } else {
                MobclickAgent.onEvent(context, eventName);
            }
        }
    }
}
