/*
 * Creates an AdSlot backed by a disk cache named ad_resources in the app's cache directory, capped
 * at 52,428,800 bytes (50 MiB). With no app context, the slot has no cache.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.model;

import android.content.Context;

import java.io.File;

import ad.TallaRa.sdk.core.common.cache.disk.AdInfo;
import ad.TallaRa.sdk.core.internal.common.AppContext;

public class AdSlotFactory {
    private static final long CACHE_SIZE = 50L * 1024 * 1024;

    public static AdSlot create() {
        Context context = AppContext.getContext();
        AdInfo cache = context == null ? null
                : AdInfo.create(new File(context.getCacheDir(), "ad_resources").getAbsolutePath(), CACHE_SIZE);
        return new AdSlot(cache);
    }
}
