package com.qq.e.comm.plugin.sysinfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.qq.e.comm.plugin.core.GlobalContext;

import org.json.JSONObject;

/** System facts sent with reports. */
public class SystemInfoUtil {

    /** Whether the phone-state permission is granted; when not yet known, answers def. */
    public static boolean isPermissionGranted(boolean def) {
        Context context = GlobalContext.getInstance().getContext();
        if (context == null) {
            return def;
        }
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static JSONObject getInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "android");
            info.put("osv", Build.VERSION.RELEASE);
            info.put("api", Build.VERSION.SDK_INT);
            info.put("model", Build.MODEL);
            info.put("brand", Build.BRAND);
        } catch (Exception e) {
            // left with what was put
        }
        return info;
    }
}
