package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;

/** The device ids a report may carry. */
public enum DeviceIdType {
    /** Not readable by apps on current Android; always empty. */
    IMEI,
    ANDROIDID;

    public String getValue(Context context) {
        if (this == ANDROIDID && context != null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
        return "";
    }
}
