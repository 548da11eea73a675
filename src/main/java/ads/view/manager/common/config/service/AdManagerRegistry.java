package ads.view.manager.common.config.service;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Which ad placements are switched on.
 */
public class AdManagerRegistry {

    public final Set<String> disabled = new HashSet<>();
    public volatile boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled(String placement) {
        return !disabled.contains(placement);
    }

    /** Whether the placement may show now: only when it is enabled. */
    public boolean check(boolean enabled, String placement, String position) {
        return enabled;
    }

    public void log(int key, String placement, String position) {
        Log.i("AdManagerRegistry", key + " " + placement + " " + position);
    }
}
