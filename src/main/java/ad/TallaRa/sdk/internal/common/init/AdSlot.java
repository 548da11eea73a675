/*
 * A stub run on GameManager's background executor, since isEnabled is false, that stores the
 * application in AppGlobal.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

public class AdSlot implements PlaceholderStub {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application app) {
        AppGlobal.setContext(app);
    }
}
