package ad.TallaRa.TallaRa.TallaRa.TallaRa.lifecycle;

import android.app.Application;

/** A hook run when the app is created; deferred hooks run after start-up. */
public interface AppLifecycle {
    void onAppCreate(Application context);

    boolean shouldDefer();
}
