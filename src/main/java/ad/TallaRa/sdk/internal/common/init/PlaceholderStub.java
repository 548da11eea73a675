/*
 * Contract for GameManager's startup stubs: isEnabled picks the runner, and init receives the
 * application.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;

public interface PlaceholderStub {
    boolean isEnabled();

    void init(Application app);
}
