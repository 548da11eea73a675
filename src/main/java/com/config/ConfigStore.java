/*
 * Loads a JSON configuration string through the native MTbtBcKYIB and reads single values from it,
 * and also holds one static readiness callback. getConfigValue calls loadConfigJson, which reaches
 * the native call only when AppContext2 reports debug mode; otherwise it returns the empty string
 * and every lookup yields empty. setCallback stores the callback and notifyCallback fires it, with
 * no order enforced between them.
 */
package com.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.telvirix.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.base.log.Logger2;
import app.sdk.core.core.base.AppContext2;

public final class ConfigStore {
    private static Callback callback;

    public interface Callback {
        void onReady();
    }

    public static native String MTbtBcKYIB(String str);

    private ConfigStore() {
    }

    public static void resetLib() {
        NativeBridge.resetNative();
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static void notifyCallback() {
        // Reading the field once into a local keeps the null check and the call on the same object
        // if setCallback runs meanwhile.
        Callback local = callback;
        if (local != null) {
            local.onReady();
        }
    }

    public static String getDefaultConfig() {
        return loadConfigJson(HexDecryptUtils.decrypt(new byte[0], 242));
    }

    public static String loadConfigJson(String scope) {
        Logger2.write(Base64DecryptUtils.decrypt(new byte[0], 125), HexDecryptUtils.decrypt(new byte[0], 159) + scope);
        // Starts empty, so a non-debug run and a null native result both return the empty string
        // rather than null.
        String decodedConfig = "";
        if (AppContext2.getInstance().isDebug()) {
            String processed = MTbtBcKYIB(scope);
            Logger2.write(HexDecryptUtils.decrypt(new byte[0], 190), Base64DecryptUtils.decrypt(new byte[0], 217) + scope + HexDecryptUtils.decrypt(new byte[0], 164) + processed);
            if (processed != null) {
                decodedConfig = processed;
            }
        }
        return decodedConfig;
    }

    public static String getConfigValue(String key) {
        String json = loadConfigJson(Base64DecryptUtils.decrypt(new byte[0], 10));
        String value = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has(key)) {
                    // String.valueOf turns any JSON type into text; for example, a numeric 3
                    // becomes "3" and JSON null becomes "null".
                    value = String.valueOf(jsonObject.get(key));
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and value stays empty.
                e.printStackTrace();
            }
        }
        Logger2.write(Base64DecryptUtils.decrypt(new byte[0], 84), HexDecryptUtils.decrypt(new byte[0], 176) + key + Base64DecryptUtils.decrypt(new byte[0], 54) + value);
        return value;
    }
}
