/*
 * A stub on GameManager's loader path that calls initWithLoader on the SdkManager instance; it is
 * a different type from the EventReporter that AppContext2 uses.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;

import ad.TallaRa.sdk.internal.common.download.manager.SdkManager;

public class EventReporter implements PlaceholderStub {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application app) {
        SdkManager.getInstance().initWithLoader(app);
    }
}
