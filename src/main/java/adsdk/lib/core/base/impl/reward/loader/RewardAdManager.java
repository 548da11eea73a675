/*
 * Process-wide singleton holding two concurrent maps keyed by ad id: interaction listeners and
 * cached end-frame bitmaps. Any thread can store or look up an entry by id. Entries stay until
 * removeAd runs or a null value is set for that id.
 */
package adsdk.lib.core.base.impl.reward.loader;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Per ad id: the interaction listener and the video's end frame, for the reward screen.
 */
public class RewardAdManager {

    private static final RewardAdManager INSTANCE = new RewardAdManager();

    private final ConcurrentHashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Bitmap> frames = new ConcurrentHashMap<>();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long id) {
        return listeners.get(id);
    }

    public void setListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        // ConcurrentHashMap rejects null values, so a null listener is treated as removing the
        // entry.
        if (listener == null) {
            listeners.remove(id);
        } else {
            listeners.put(id, listener);
        }
    }

    public void removeAd(long id) {
        // Clears both maps for the id. An id that is in neither map leaves both unchanged.
        listeners.remove(id);
        frames.remove(id);
    }

    public void cacheFrame(long id, Bitmap frame) {
        // Follows the same null-means-remove rule as setListener.
        if (frame == null) {
            frames.remove(id);
        } else {
            frames.put(id, frame);
        }
    }

    public Bitmap getFrame(long id) {
        return frames.get(id);
    }
}
