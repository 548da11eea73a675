/*
 * Lifecycle hook that initializes the AdManager singleton when the app is created, and whose
 * shouldDefer returns true, unlike the debug-receiver hook.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.lifecycle;

import android.app.Application;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.manager.AdManager;

public class AppContext2 implements AppLifecycle {

    @Override
    public void onAppCreate(Application context) {
        AdManager.getInstance().init();
    }

    @Override
    public boolean shouldDefer() {
        return true;
    }
}
