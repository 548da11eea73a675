/*
 * Builds a request URL from a server key and a parameter string, taking the middle segment either
 * from a host value decrypted out of an asset or from the static client field. defaultValue stores
 * the context in appContext, which hasAsset, readAsset, getAppId and adView all read, so
 * defaultValue (directly or through buildUrl) has to run before any of them. adView derives an
 * asset name from the app id, decodes that asset with GameManager.adInfo, then decrypts one JSON
 * field with ConfigCipher under a key built from another field and the app id.
 */
package app.core.event.dispatch.host;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class AdErrorInfo {

    /**
     * Segment used after serverKey when no asset host is found; buildUrl overwrites it by debug
     * flag, and defaultValue overwrites it with the adView field when that is non-empty.
     */
    public static String client = HexDecryptUtils.decrypt(new byte[]{}, 18);
    /**
     * Override: when non-empty, defaultValue copies it into client and skips reading the asset.
     */
    public static String adView = "";
    public static Context appContext;

    static {
        // Results are discarded here; only any side effects of these calls remain.
        Base64DecryptUtils.decrypt(new byte[]{}, 194);
        HexDecryptUtils.decrypt(new byte[]{}, 251);
        HexDecryptUtils.decrypt(new byte[]{}, 238);
    }

    // Decodes in place: each byte is XORed with its predecessor, the first with the key.
    public static byte[] client(byte[] data, Integer key) {
        // Runs from the end down to index 1 so each byte is XORed with its neighbour's
        // still-encoded value; running forward would use bytes already decoded. Example: {0x05,
        // 0x07} with key 1 becomes {0x04, 0x02}.
        for (int i = data.length - 1; i > 0; i--) {
            data[i] = (byte) (data[i] ^ data[i - 1]);
        }
        data[0] = (byte) (data[0] ^ key.byteValue());
        // Returns the same array it was given, now modified.
        return data;
    }

    /**
     * 对传入的文件名进行检查，判断在 assets 目录中是否存在指定的文件。
     * <p>
     * 并返回对应的 boolean 值。
     *
     * @param fileName 指定的资源文件
     * @return 在 assets 目录中是否存在指定的文件
     */
    public static boolean hasAsset(String fileName) {
        // Sits outside the try, so appContext must already be set.
        AssetManager assetManager = appContext.getAssets();
        try {
            // Listing "" returns only top-level asset entries, so files in subfolders never match.
            String[] names = assetManager.list("");
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(fileName.trim())) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return false;
    }

    // Reads the encrypted config asset named after the app id and decrypts its host entry.
    public static String adView() {
        // Each app id maps to its own asset name through CacheKeyUtils.client.
        String protectKey = CacheKeyUtils.client(getAppId() + HexDecryptUtils.decrypt(new byte[]{}, 138));
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 10) + getAppId());
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 214), HexDecryptUtils.decrypt(new byte[]{}, 187) + protectKey);
        boolean exist = hasAsset(protectKey);
        if (!exist) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 182));
            // An empty result makes defaultValue fall back to the client segment.
            return "";
        }
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 95));
        String readStr = readAsset(protectKey);
        // An empty result means the asset text could not be turned into content.
        String content = GameManager.adInfo(readStr);
        if (TextUtils.isEmpty(content)) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 40));
            return "";
        }
        try {
            JSONObject json = new JSONObject(content);
            String clientid = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 132), "");
            String clientKey = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 72), "");
            // The cipher key is clientKey, a fixed separator and the app id, passed through
            // CacheKeyUtils.client.
            return ConfigCipher.decrypt(clientid, CacheKeyUtils.client(clientKey + HexDecryptUtils.decrypt(new byte[]{}, 203) + getAppId()));
        } catch (Exception e) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 226));
            e.printStackTrace();
        }
        return "";
    }

    public static String readAsset(String fileUrl) {
        String decode = "";
        try {
            InputStream inData = appContext.getAssets().open(fileUrl);
            int size = inData.available();
            byte[] b = new byte[size];
            inData.read(b);
            decode = new String(b, HexDecryptUtils.decrypt(new byte[]{}, 203));
            inData.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decode;
    }

    /**
     * Chooses the debug or release value for client, then delegates to defaultValue.
     */
    public static String buildUrl(Context context, boolean isDebug, String appId, String serviceId) {
        if (isDebug) {
            client = HexDecryptUtils.decrypt(new byte[]{}, 182);
        } else {
            client = HexDecryptUtils.decrypt(new byte[]{}, 111);
        }
        return defaultValue(context, appId, serviceId);
    }

    public static String getAppId() {
        // Tries one holder key, then a second key built from a decoded prefix plus a suffix, then
        // a fixed default.
        String getAppId = AppLifecycleImpl.holders(appContext, HexDecryptUtils.decrypt(new byte[]{}, 142));
        if (TextUtils.isEmpty(getAppId)) {
            byte[] prefix = {};
            client(prefix, 112);
            String prefixStr = new String(prefix);
            getAppId = AppLifecycleImpl.holders(appContext, prefixStr + HexDecryptUtils.decrypt(new byte[]{}, 176));
        }
        return TextUtils.isEmpty(getAppId) ? Base64DecryptUtils.decrypt(new byte[]{}, 171) : getAppId;
    }

    public static String defaultValue(Context context, String serverKey, String needParam) {
        appContext = context;
        // appContext is set even when this early return is taken.
        if (TextUtils.isEmpty(serverKey)) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 91));
            return "";
        }
        String sugar = "";
        if (!TextUtils.isEmpty(adView)) {
            client = adView;
        } else {
            sugar = adView();
        }
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 248) + sugar);

        // A fixed prefix is prepended unless needParam already starts with a fixed marker; an
        // empty needParam stays empty.
        if (!TextUtils.isEmpty(needParam) && !needParam.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 67))) {
            needParam = Base64DecryptUtils.decrypt(new byte[]{}, 4) + needParam;
        }
        // Makes serverKey end with a fixed suffix before joining.
        if (!serverKey.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 243))) {
            serverKey = serverKey + Base64DecryptUtils.decrypt(new byte[]{}, 45);
        }
        String url = "";
        if (TextUtils.isEmpty(sugar)) {
            url = HexDecryptUtils.decrypt(new byte[]{}, 196) + serverKey + client + needParam;
        } else {
            // When sugar ends with the marker, the first character of needParam is dropped, so
            // "Xabc" contributes "abc".
            if (sugar.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 51))) {
                url = HexDecryptUtils.decrypt(new byte[]{}, 49) + serverKey + sugar
                        + (TextUtils.isEmpty(needParam) ? "" : needParam.substring(1, needParam.length()));
            } else {
                url = Base64DecryptUtils.decrypt(new byte[]{}, 168) + serverKey + sugar + needParam;
            }
        }
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 74) + url);
        return url;
    }
}
