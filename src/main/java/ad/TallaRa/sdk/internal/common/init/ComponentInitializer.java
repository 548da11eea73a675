package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;

import ad.TallaRa.sdk.core.internal.common.AppContext;

/** Sets the context holder that the area's components read. */
public class ComponentInitializer implements PlaceholderStub {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application app) {
        AppContext.init(app);
    }
}
