/*
 * Connects the app's AnalyticsSink interface to Umeng's MobclickAgent and UMGameAgent. Most
 * lifecycle and setup callbacks do nothing. isReady is where the reporter is actually started.
 * reportWithMap does the main work: it picks an event suffix from the tag, copies the parameters,
 * adds device values, and sends one or two Umeng events built from those pieces.
 */
package com.sytalix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Iterator;

import app.analytics.AnalyticsReporter;
import app.analytics.core.AnalyticsSink;
import app.analytics.common.util.log.Logger2;

public class AnalyticsBridge extends AnalyticsSink {
    private static final String NO_VALUE = null;

    /**
     * This does nothing, so the SDK is not set up here; AnalyticsReporter.initSdk runs from
     * isReady instead.
     */
    @Override
    public void initSdk(Context context, String apiKey) {
    }

    @Override
    public void reportPurchase(double amount, String currency, int count, double unit, int channel) {
        UMGameAgent.pay(amount, currency, count, unit, channel);
    }

    @Override
    public void reportLocation(double lat, double lon, int expMode) {
        UMGameAgent.pay(lat, lon, expMode);
    }

    @Override
    public void reportEvent(Context context, String event, String label) {
    }

    /**
     * Any call that does not throw returns true, and each call starts AnalyticsReporter again, so
     * callers reach SDK setup through this check.
     */
    @Override
    public boolean isReady(Context context) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0xd7), HexDecryptUtils.decrypt(new byte[]{}, 0xfc));
        AnalyticsReporter.initSdk(context);
        return true;
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    /**
     * tag and params must be non-null: tag.equals and params.keySet are called without checks. The
     * outgoing map is built first and wrapped by AnalyticsReporter.buildBaseParamsObject. The
     * event name is then chosen by whether the tag matched a known suffix.
     */
    @Override
    public void reportWithMap(Context context, String tag, HashMap<String, String> params) {

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0x1d), Base64DecryptUtils.decrypt(new byte[]{}, 0x72) + tag);

        HashMap<String, Object> purchaseData = new HashMap<String, Object>();
        // The suffix stays empty when no branch below matches. That later sends the event under
        // the raw tag.
        String eventSuffix = "";
        if (tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0xac))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 0x65);
        } else if (tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0xf7))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 0x18);
        } else if (tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0xa0))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 0xb5);
        } else if (tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x6b))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 0x8f);
        } else if (tag.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x59))) {
            // This branch sets the same suffix as the branch two above, so two different tags lead
            // to one event name.
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 0xb5);
        } else if (tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0xf9))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 0x66);
        }
        // Copy the parameters, sending values of marked keys as integers when they parse
        Iterator<String> it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // One decoded key is never copied into the outgoing data.
            if (!Base64DecryptUtils.decrypt(new byte[]{}, 0x44).equals(key)) {
                String value = params.get(key);
                // Only keys containing the decoded marker are parsed as numbers. For example, "42"
                // becomes Integer 42. "4x" and "3000000000" make Integer.valueOf throw, so they
                // are kept as strings. Empty or null values are copied unchanged.
                if (!key.contains(HexDecryptUtils.decrypt(new byte[]{}, 0x74))) {
                    purchaseData.put(key, value);
                } else if (!TextUtils.isEmpty(value)) {
                    try {
                        purchaseData.put(key, Integer.valueOf(value));
                    } catch (Exception ex) {
                        purchaseData.put(key, value);
                    }
                } else {
                    purchaseData.put(key, value);
                }
            }
        }

        // These three device values are always added and can overwrite copied keys with the same
        // names. The two values after them are added only when non-empty, so a missing value
        // leaves no key.
        purchaseData.put(HexDecryptUtils.decrypt(new byte[]{}, 0x3f), DeviceInfo.getDeviceSignature());
        purchaseData.put(HexDecryptUtils.decrypt(new byte[]{}, 0xbd), DeviceInfo.getHashedDeviceKey());
        purchaseData.put(HexDecryptUtils.decrypt(new byte[]{}, 0x60), DeviceInfo.getCachedHash());
        if (!TextUtils.isEmpty(DeviceInfo.getSessionSignature())) {
            purchaseData.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x00), DeviceInfo.getSessionSignature());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredKeyValue())) {
            purchaseData.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xfa), DeviceInfo.getStoredKeyValue());
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0x87), HexDecryptUtils.decrypt(new byte[]{}, 0xaa) + tag + Base64DecryptUtils.decrypt(new byte[]{}, 0xe7) + eventSuffix + Base64DecryptUtils.decrypt(new byte[]{}, 0x60) + purchaseData.toString());
        // A single handle is built and passed to every event sent below.
        HashMap<String, Object> handle = AnalyticsReporter.buildBaseParamsObject(purchaseData);
        if (eventSuffix.length() > 0) {
            // Only these three tags get an extra event, which is sent before the main suffixed
            // event.
            if (tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0xba)) || tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0xdd)) || tag.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x65))) {
                MobclickAgent.onEventObject(context, Base64DecryptUtils.decrypt(new byte[]{}, 0x22) + params.get(HexDecryptUtils.decrypt(new byte[]{}, 0xf0)) + HexDecryptUtils.decrypt(new byte[]{}, 0x7a) + eventSuffix, handle);
            }
            String mappedValue = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 0x77));
            String label = "";
            // A suffix containing the marker uses a fixed label. Any other suffix uses the params
            // value, which may be null and then appears as "null" in the event name.
            if (eventSuffix.contains(HexDecryptUtils.decrypt(new byte[]{}, 0x37))) {
                label = HexDecryptUtils.decrypt(new byte[]{}, 0x59);
            } else {
                label = mappedValue;
            }
            MobclickAgent.onEventObject(context, HexDecryptUtils.decrypt(new byte[]{}, 0xb1) + params.get(Base64DecryptUtils.decrypt(new byte[]{}, 0x07)) + Base64DecryptUtils.decrypt(new byte[]{}, 0x91) + label + HexDecryptUtils.decrypt(new byte[]{}, 0x3f) + eventSuffix, handle);
        } else {
            // An unmatched tag is sent as the event name itself, with no label or suffix added.
            MobclickAgent.onEventObject(context, tag, handle);
        }
    }
}
