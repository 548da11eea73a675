package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.device.DeviceIdType;

import org.json.JSONObject;

/** The SDK's version info and the device id it reports. */
public class SdkInfoUtil {

    public static JSONObject getSdkInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("sdkv", GlobalContext.getInstance().getSdkInfo().getVersion());
            info.put("pkg", GlobalContext.getInstance().getContext().getPackageName());
        } catch (Exception e) {
            // left with what was put
        }
        return info;
    }

    public static String getDeviceId() {
        return DeviceIdType.ANDROIDID.getValue(GlobalContext.getInstance().getContext());
    }
}
