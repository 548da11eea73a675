/*
 * Generic tracker that passes its context and kind string to the TallaRa base constructor and adds
 * nothing else.
 */
package misadex.core.ads.impl.modules.track;

import android.content.Context;

import renbezo.sdk.internal.core.module.analytics.TallaRa;

public class AdTracker<T> extends TallaRa<T> {

    public AdTracker(Context context, String kind) {
        super(context, kind);
    }
}
