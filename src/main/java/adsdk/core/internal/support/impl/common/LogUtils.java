/*
 * Forwards to the switch-gated Logger3, so output depends on LogUtils.debug.
 */
package adsdk.core.internal.support.impl.common;

import adsdk.core.base.common.internal.util.Logger3;

public class LogUtils {

    public static void log(String tag, String msg) {
        Logger3.log(tag, msg);
    }
}
