/*
 * Counts shows per ad unit in a shared static map.
 */
package app.ads.core.track.show;

import java.util.HashMap;

import app.ads.core.AdHandle;

/**
 * Counts the shows of each ad unit.
 */
public class ShowTracker {
    public static final HashMap<String, Integer> shows = new HashMap<>();

    public static synchronized void track(AdHandle handle) {
        Integer count = shows.get(handle.getAdUnitId());
        // The first show of a unit stores 1 and each later show adds one, so a third show stores
        // 3.
        shows.put(handle.getAdUnitId(), count == null ? 1 : count + 1);
    }
}
