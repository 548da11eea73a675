/*
 * Each call gives a new value: a random UUID string passed through Md5Utils.md5.
 */
package adsdk.core.base.common.internal.util;

import java.util.UUID;

public final class UuidUtils {

    public static String getUuid() {
        String uuid = UUID.randomUUID().toString();
        return Md5Utils.md5(uuid);
    }
}
