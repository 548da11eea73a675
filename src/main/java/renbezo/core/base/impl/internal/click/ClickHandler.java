/*
 * Gates and performs ad clicks: canClick passes only while a context is held and the ad info is
 * present, and handleClick opens the ad's action url or package through the opener from
 * AppContext2. clear drops the context, after which canClick returns false, so callers check
 * canClick before handleClick.
 */
package renbezo.core.base.impl.internal.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import renbezo.core.base.impl.internal.analytics.AdTracker;
import renbezo.sdk.mimo.core.internal.launch.AppContext2;

/**
 * Opens an ad's target on click; ignores clicks after clear().
 */
public class ClickHandler<T> {
    private Context context;

    /**
     * The tracker argument is not stored.
     */
    public ClickHandler(Context context, AdTracker tracker) {
        this.context = context;
    }

    public boolean canClick(BaseAdInfo info, ClickAreaType area) {
        return context != null && info != null;
    }

    public void handleClick(BaseAdInfo info, ClickAreaType area) {
        // Does not call canClick itself and reads info directly, so it expects the non-null info
        // and held context that canClick checks.
        AppContext2.getOpener().open(context, info.getActionUrl(), info.getPackageName());
    }

    public void clear() {
        context = null;
    }
}
