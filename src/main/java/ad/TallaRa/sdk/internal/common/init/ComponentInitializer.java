/*
 * Always enabled; init stores the application in four static holders read by other components.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;

import ad.TallaRa.sdk.core.internal.common.AppContext;
import ad.lib.core.core.splash.AppHolder;
import ad.sdk.base.base.splash.ActivityHolder;

/** Sets the context holders that the area's components read. */
public class ComponentInitializer implements PlaceholderStub {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application app) {
        AppContext.init(app);
        AppHolder.getInstance().init(app);
        ActivityHolder.getInstance().init(app);
        // Marks the client as non-legacy. ActivityHolder registers its lifecycle callbacks only on
        // its first init, so calling init again is harmless there.
        ad.TallaRa.core.impl.base.util.AppContext.init(app, false);
    }
}
