/*
 * Declares one abstract lookup that turns a context into a device identifier string.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

public abstract class BaseDeviceIdentifier {
    public abstract String getDeviceId(Context context);
}
