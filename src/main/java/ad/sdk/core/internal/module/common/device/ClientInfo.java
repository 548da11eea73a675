/*
 * Builds three JSON objects for requests: a sign object with the package name and the current
 * time, an app object with the package name and version code, and a device object with a hashed
 * Android ID and the model.
 */
package ad.sdk.core.internal.module.common.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import ad.TallaRa.sdk.core.common.utils.Md5Utils;
import ad.TallaRa.sdk.internal.core.utils.info.ErrorUtils;

/** The app and device facts sent with a request. */
public class ClientInfo {
    public static JSONObject getSign(Context context) throws JSONException {
        JSONObject sign = new JSONObject();
        sign.put("package", context.getPackageName());
        // Epoch milliseconds at call time, so two calls usually give different objects.
        sign.put("time", System.currentTimeMillis());
        return sign;
    }

    public static JSONObject getAppInfo(Context context) throws JSONException {
        JSONObject app = new JSONObject();
        app.put("package", context.getPackageName());
        app.put("versionCode", ErrorUtils.getVersionCode(context));
        return app;
    }

    public static JSONObject getDeviceId(Context context) throws JSONException {
        JSONObject device = new JSONObject();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The raw Android ID is not put in the object; it becomes its MD5 hex, or "" when the
        // setting is null.
        device.put("id", androidId == null ? "" : Md5Utils.md5(androidId));
        device.put("model", Build.MODEL);
        return device;
    }
}
