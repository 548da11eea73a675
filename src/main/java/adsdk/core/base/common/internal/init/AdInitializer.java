package adsdk.core.base.common.internal.init;

import android.app.Application;

import adsdk.base.common.library.module.manager.ActivityTracker;
import adsdk.core.base.common.internal.resource.cache.AdSlotManager;

/**
 * Start-up of the ad SDK layer: builds the ad resource cache and starts tracking the Activity in front.
 */
public class AdInitializer {

    public static void init(Application application) {
        AdSlotManager.init(application);
        ActivityTracker.getInstance();
    }
}
