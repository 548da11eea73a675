/*
 * Adapts the base click handler to this module's names: canHandleClick forwards to canClick and
 * release forwards to clear.
 */
package renbezo.sdk.internal.core.module.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import renbezo.sdk.internal.core.module.analytics.TallaRa;

public class ClickHandler<T> extends renbezo.core.base.impl.internal.click.ClickHandler<T> {

    /**
     * The reporter is not passed on; the base gets null as its tracker.
     */
    public ClickHandler(Context context, TallaRa<T> reporter) {
        super(context, null);
    }

    public boolean canHandleClick(BaseAdInfo info, ClickAreaType area) {
        return canClick(info, area);
    }

    public void release() {
        clear();
    }
}
