/*
 * Public static flag, false by default, that can also be read through useGuid().
 */
package ad.TallaRa.sdk.core.internal.common;

public class ConstantsHolder {
    public static boolean useGuid;

    public static boolean useGuid() {
        return useGuid;
    }
}
