/*
 * Supplies a pair of configuration strings, looking first in memory, then in a
 * device-keystore-encrypted copy kept in preferences, and finally at a network endpoint.
 * getConfigPair drives loadConfig, which tries readCachedConfig and falls back to fetchConfig; a
 * successful fetch fills both the in-memory field and the stored copy, so later calls skip the
 * network. The request sends a fresh symmetric key wrapped by RsaCrypto, and the reply is
 * decrypted with that same key.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 云端动态下发配置管理类
 **/
public class CloudConfig {
    private static final String CONFIG_FIELD =
            Base64DecryptUtils.decrypt(new byte[]{}, 135);
    private static final String ENTRY_FIELD =
            Base64DecryptUtils.decrypt(new byte[]{}, 202);
    private static final String NAME_FIELD =
            HexDecryptUtils.decrypt(new byte[]{}, 21);
    private static final String VALUE_FIELD =
            Base64DecryptUtils.decrypt(new byte[]{}, 59);

    /**
     * Shared instance returned when the feature check fails; it is never cached, so getConfigPair
     * then yields two empty strings and the next call checks again.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();

    private Context context;
    /**
     * Null until a stored copy is read or a fetch succeeds; loadConfig checks it before touching
     * preferences or the network.
     */
    private JSONObject cachedConfig = null; // 以加密的形式缓存到sp中
    /**
     * One array reused by every getConfigPair call, so callers all get the same instance and its
     * contents change on the next call.
     */
    private String[] configPair = new String[2];

    /**
     * The context is taken once here, so AppContext must already hold one when getInstance is
     * first called.
     */
    private CloudConfig() {
        context = AppContext.getContext();
    }

    public static CloudConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does lazily and
     * only once even under concurrent access.
     */
    public static final class InstanceHolder {

        private static final CloudConfig INSTANCE = new CloudConfig();

        private InstanceHolder() {
        }

        public static CloudConfig getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Runs only when debug logging is on and picks one of two messages depending on whether either
     * half of the pair is empty.
     */
    private void logConfigPair() {
        if (Logger2.DEBUG) {
            if (TextUtils.isEmpty(configPair[0]) || TextUtils.isEmpty(configPair[1])) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 127),
                        HexDecryptUtils.decrypt(new byte[]{}, 142));
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 34),
                        Base64DecryptUtils.decrypt(new byte[]{}, 199));
            }
        }
    }

    private JSONObject loadConfig() {
        JSONObject config = cachedConfig;
        if (config == null) {
            config = readCachedConfig();
            if (config != null) {
                cachedConfig = config;
            }
        }
        // The fetch result is not stored here because fetchConfig sets the field itself on
        // success.
        if (config == null) {
            config = fetchConfig();
        }
        return config;
    }

    private JSONObject readCachedConfig() {
        JSONObject configJson = null;
        try {
            // 本地没有存储配置文件则直接返回null，便于调用方进行网络请求
            String rsaEncrypt = PreferenceStore.getEncryptedConfig();
            if (TextUtils.isEmpty(rsaEncrypt)) {
                return null;
            }
            // The stored text is keystore-encrypted JSON; a failure to decrypt or parse is printed
            // and yields null, just like an empty store, so loadConfig goes on to fetch.
            String rsaDecrypt = KeyStoreCrypto.decryptWithKeyStore(context, rsaEncrypt);
            configJson = new JSONObject(rsaDecrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configJson;
    }

    /**
     * Synchronized so concurrent callers do not interleave writes to the shared array; a null
     * config gives "" for both halves, and optString also gives "" for a missing key.
     */
    public synchronized String[] getConfigPair() {
        JSONObject config = loadConfig();
        configPair[0] = config != null ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 112)) : "";
        configPair[1] = config != null ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 10)) : "";
        logConfigPair();
        return configPair;
    }

    public JSONObject fetchConfig() {
        try {
            // Returns before any key generation or network call when the check reports disabled.
            if (CommonUtil.isDisabled(HexDecryptUtils.decrypt(new byte[]{}, 2))) return EMPTY_CONFIG;
            // A new symmetric key per request is RSA-wrapped and sent Base64-encoded as a form
            // field; the same key later decrypts the reply.
            byte[] aes = SecretKeyCrypto.generateKey();
            byte[] rsaEncrypt = RsaCrypto.encryptWithBuiltinKey(aes);
            String rsaAes = Base64Codec.encode(rsaEncrypt);
            Map<String, String> params = new HashMap<String, String>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 231), rsaAes);
            String url = AppInfo.getInstance().getConfigUrl();
            String response = HttpUtil.postForm(url, params, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int code = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 146));
                JSONObject result = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 148));
                // Only code 0 with a result object is accepted; any other reply leaves the
                // existing cached config untouched.
                if (code == 0 && result != null) {
                    String epConfig = result.optString(Base64DecryptUtils.decrypt(new byte[]{}, 216));
                    String epKey = result.optString(HexDecryptUtils.decrypt(new byte[]{}, 94));
                    if (!TextUtils.isEmpty(epConfig) && !TextUtils.isEmpty(epKey)) {
                        // The first response field is Base64-decoded, decrypted with this
                        // request's key, and re-encoded as Base64; the second is stored unchanged
                        // beside it.
                        byte[] epKeyBase64 = Base64Codec.decode(epConfig);
                        byte[] epKeyEncrypt = SecretKeyCrypto.decrypt(epKeyBase64, aes);
                        String epKeyEncryptString = Base64Codec.encode(epKeyEncrypt);
                        // This local shadows the field, and the assignment through this publishes
                        // it for later loadConfig calls.
                        JSONObject cachedConfig = new JSONObject();
                        cachedConfig.put(HexDecryptUtils.decrypt(new byte[]{}, 59), epKeyEncryptString);
                        cachedConfig.put(HexDecryptUtils.decrypt(new byte[]{}, 74), epKey);
                        this.cachedConfig = cachedConfig;
                        // 缓存到sp中
                        String rsaEncryptKey = KeyStoreCrypto.encryptWithKeyStore(context, cachedConfig.toString());
                        PreferenceStore.setEncryptedConfig(rsaEncryptKey);
                        PreferenceStore.setConfigUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 30),
                    Base64DecryptUtils.decrypt(new byte[]{}, 115) + e.toString());
        }
        // Returns whatever the field now holds: the new config, an earlier one, or null if nothing
        // was ever loaded.
        return this.cachedConfig;
    }

}
