/*
 * Builds JSON report payloads from device, app and ad-configuration data and turns them into
 * URL-safe Base64 text through encryptToBase64, which passes the payload's bytes in
 * CharsetConstants.CHARSET to CipherUtil.decryptWithKey. encryptAndReport describes which ad types
 * a position supports by calling buildAdTypes, while encryptAndReportParams reports an event,
 * reads a code from ErrorReporter and adds identifiers, some of them only when a stored setting
 * equals 1. Both entry points catch every exception, log its message and return an empty string.
 * decryptFromBase64 reverses the encoding through CipherUtil.decryptBlock.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallHelper;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressUtil;
import com.qq.e.comm.plugin.constants.CharsetConstants;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.intersitial2.InterstitialUtil;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.sysinfo.SystemInfoUtil;
import com.qq.e.comm.plugin.config.ConfigCheckUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {
    public static final String logTag = HexDecryptUtils.decrypt(new byte[] {}, 173);

    /**
     * Any JSONException or failure inside a helper discards the whole payload, so the caller gets
     * an empty string and never a partial result.
     */
    public static String encryptAndReport(String posId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 226),
                           ApkInstallHelper.getInstallInfo(GlobalContext.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[] {}, 25)));
            jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 157), SystemInfoUtil.getInfo());
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[] {}, 125), AdTypeUtils.getAdType(posId));
            jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 105), AppVersionUtil.getAppVersion());
            jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 132), buildAdTypes(posId));
            String json = jsonObject.toString();
            String result = encryptToBase64(json);
            LogUtil.debug(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 207), json, result);
            return result;
        } catch (Exception e) {
            LogUtil.error(logTag, e.getMessage());
            return "";
        }
    }

    public static String encryptAndReportParams(Map<String, Object> map) {
        // Reported before the try block, so the event is sent even when building the payload fails
        // later.
        EventManager.report(1408000, null);
        try {
            int code = 0;
            if (map != null) {
                // code stays 0 unless the map holds a String under this key; a null map or a value
                // of another type leaves it at 0.
                Object id = map.get(Base64DecryptUtils.decrypt(new byte[] {}, 13));
                if (id instanceof String) {
                    code = ErrorReporter.getInstance().getCode((String) id);
                }
            }
            int size = ErrorReporter.getInstance().size();
            JSONObject jsonObject = new JSONObject();
            // The setting defaults to 0, so the extra identifiers below are added only when it is
            // stored as exactly 1.
            boolean needHuidu = GlobalContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 111), 0) == 1;
            Pair idPair = IdPairProvider.getIdPair();
            if (idPair != null) {
                // When a pair exists, its first element is always included, and its second only
                // when the setting flag is on.
                jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 114), idPair.first);
                if (needHuidu) {
                    jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 22), idPair.second);
                }
            }
            if (needHuidu) {
                jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 191),
                               DeviceIdType.ANDROIDID.getValue(GlobalContext.getInstance().getContext()));
            }
            jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 8), SdkInfoUtil.getSdkInfo());
            // Sends the sum of the reporter's size and the looked-up code: for example, a size of
            // 3 and a code of 2 give 5.
            jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 246), size + code);
            String json = jsonObject.toString();
            String result = encryptToBase64(json);
            LogUtil.debug(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 21), json, result);
            return result;
        } catch (Exception e) {
            LogUtil.error(logTag, e.getMessage());
            return "";
        }
    }

    // Marks every ad type that is available for the given position.
    public static JSONObject buildAdTypes(String posId) throws JSONException {
        JSONObject adTypes = new JSONObject();
        // Splash is added unconditionally; each entry maps the type id, as a string key, to the
        // value 2.
        adTypes.put(String.valueOf(AdType.SPLASH.id), 2);
        if (InterstitialUtil.isSupported(posId)) {
            adTypes.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.id), 2);
        }
        if (NativeExpressUtil.isSupported(posId)) {
            adTypes.put(String.valueOf(AdType.NATIVEEXPRESSAD.id), 2);
        }
        Context context = GlobalContext.getInstance().getContext();
        // Both the config check and the per-position flag must pass, and && skips isFlagSet when
        // the check fails.
        if (ConfigCheckUtil.check(Base64DecryptUtils.decrypt(new byte[] {}, 22), context, posId) &&
            ConfigUtil.isFlagSet(Base64DecryptUtils.decrypt(new byte[] {}, 249), posId)) {
            adTypes.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.id), 2);
        }
        if (ConfigCheckUtil.check(HexDecryptUtils.decrypt(new byte[] {}, 5), context, posId) &&
            ConfigUtil.isFlagSet(Base64DecryptUtils.decrypt(new byte[] {}, 32), posId)) {
            adTypes.put(String.valueOf(AdType.REWARDVIDEOAD.id), 2);
        }
        return adTypes;
    }

    public static String encryptToBase64(String data) throws CipherUtil.DecryptException {
        // Null or empty input logs an error and returns an empty string without calling the
        // cipher.
        if (TextUtils.isEmpty(data)) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[] {}, 26),
                      HexDecryptUtils.decrypt(new byte[] {}, 128));
            return "";
        }

        byte[] dataBytes = data.getBytes(CharsetConstants.CHARSET);
        byte[] encryptData = CipherUtil.decryptWithKey(dataBytes);
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP keeps the output on one line;
        // replaceAll then removes every match of the returned pattern, read as a regular
        // expression.
        String encrypted = Base64.encodeToString(encryptData, Base64.URL_SAFE | Base64.NO_WRAP);
        encrypted = encrypted.replaceAll(Base64DecryptUtils.decrypt(new byte[] {}, 213), "");
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 168) + data + Base64DecryptUtils.decrypt(new byte[] {}, 139) + encrypted, new Object[0]);
        return encrypted;
    }

    public static String decryptFromBase64(String encrypted) throws CipherUtil.DecryptException {
        String decrypted = "";
        if (!TextUtils.isEmpty(encrypted)) {
            // Decodes with the same flags as encryptToBase64; a DecryptException from the cipher
            // propagates to the caller, while a null block result leaves the empty string.
            byte[] encryptData = Base64.decode(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
            byte[] body = CipherUtil.decryptBlock(encryptData);
            if (body != null) {
                decrypted = new String(body, CharsetConstants.CHARSET);
            }
        }
        return decrypted;
    }
}
