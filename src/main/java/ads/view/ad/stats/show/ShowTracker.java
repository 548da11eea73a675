/*
 * Records one ad show by bumping today's counter in prefs; the handle passed in is not read.
 */
package ads.view.ad.stats.show;

import ads.view.manager.app.context.AppContext;
import ads.view.manager.common.util.PrefsCache;
import app.ads.core.AdHandle;

/**
 * Counts the ads shown today.
 */
public class ShowTracker {

    public static void onAdShown(AdHandle handle) {
        PrefsCache.of(AppContext.getContext().getApplication()).addShown();
    }
}
