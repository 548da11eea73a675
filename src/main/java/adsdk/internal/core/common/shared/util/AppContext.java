/*
 * Static pass-through that returns the Handler from another class's getMainHandler.
 */
package adsdk.internal.core.common.shared.util;

import android.os.Handler;

public class AppContext {
    public static Handler getMainHandler() {
        return ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AppContext.getMainHandler();
    }
}
