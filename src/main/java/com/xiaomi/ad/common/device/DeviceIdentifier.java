/*
 * Supplies a device identifier through the BaseDeviceIdentifier contract by handing the lookup to
 * ReflectiveIdProvider, and offers a static check on two system properties.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.PropertyUtils;

public class DeviceIdentifier extends BaseDeviceIdentifier {

    /**
     * True only when both property lookups return non-empty text; a null or empty value from
     * either gives false.
     */
    public static boolean isAvailable() {
        return !TextUtils.isEmpty(PropertyUtils.get(Base64DecryptUtils.decrypt(new byte[]{}, 157)))
                && !TextUtils.isEmpty(PropertyUtils.get(HexDecryptUtils.decrypt(new byte[]{}, 148)));
    }

    @Override
    public String getDeviceId(Context context) {
        return ReflectiveIdProvider.getDeviceId(context);
    }
}
