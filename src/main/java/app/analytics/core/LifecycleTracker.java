/*
 * Passes host activity lifecycle signals to every EventReporter in the trackers map, and hands
 * generic events to the store singleton. resumeAll, pauseAll and stopAll call markStart, onPause
 * and onStop on each reporter. trackActivity calls onStart only when the activity's local class
 * name matches the configured one. Nothing in this class adds to the map, so it must be filled
 * elsewhere before these calls have any effect.
 */
package app.analytics.core;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.analytics.sdk.common.util.Logger2;
import app.analytics.sdk.common.util.PrefsStore;
import app.analytics.sdk.sdk.config.ActivityConfig;

public class LifecycleTracker extends ads.banner.util.model.host.TimeSource.PlaceholderStub {

    // Analytics
    public final HashMap<Integer, EventReporter> trackers = new HashMap<>();

    public LifecycleTracker() {
        // Unused maps, allocated and discarded
        new HashMap<>();
        new HashMap<>();
    }

    // Init
    public static LifecycleTracker shared() {
        // Casts whatever the inherited getInstance lookup returns for this class.
        return (LifecycleTracker) getInstance(LifecycleTracker.class);
    }

    public void init() {
        app.analytics.core.store.PlaceholderStub.getInstance().start();
    }

    public void resumeAll() {
        if (trackers.size() > 0) {
            for (EventReporter tracker : trackers.values()) {
                tracker.markStart();
            }
        }
    }

    public void pauseAll() {
        if (trackers.size() > 0) {
            for (EventReporter tracker : trackers.values()) {
                tracker.onPause();
            }
        }
    }

    public void stopAll() {
        if (trackers.size() > 0) {
            for (EventReporter tracker : trackers.values()) {
                tracker.onStop();
            }
        }
    }

    public void setSessionId(int sessionId) {
        // Stores the id as an int preference under a fixed key; this class never reads the value
        // back.
        PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[] { }, 206), sessionId);
    }

    // Public
    public void trackActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the configured activity notifies the trackers
        if (!TextUtils.equals(activity.getLocalClassName(), ActivityConfig.getInstance().getClassName()) || trackers.size() <= 0) {
            return;
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[] { }, 244),
                HexDecryptUtils.decrypt(new byte[] { }, 57));
        // Reporters are called in the HashMap's iteration order, which is unspecified.
        for (EventReporter tracker : trackers.values()) {
            tracker.onStart();
        }
    }

    public void event(String event, HashMap<String, String> params) {
        app.analytics.core.store.PlaceholderStub.getInstance().reportEvent(event, params);
    }

}
