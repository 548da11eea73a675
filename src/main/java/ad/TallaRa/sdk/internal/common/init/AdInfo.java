/*
 * A stub that GameManager hands to its loader path, since isEnabled is true, and that initializes
 * LandingPageSDK with the application.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class AdInfo implements PlaceholderStub {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void init(Application app) {
        LandingPageSDK.init(app);
    }
}
