package adsdk.core.ads.view;

import android.util.SparseArray;

import adsdk.core.ads.data.PlaceholderStub;

/**
 * The ads waiting for the player screen, by position.
 */
public class AdDispatcher {

    private static final AdDispatcher INSTANCE = new AdDispatcher();

    private final SparseArray<PlaceholderStub> items = new SparseArray<>();
    private int next;

    public static AdDispatcher getInstance() {
        return INSTANCE;
    }

    /** Keeps the ad and returns the position to start the player screen with. */
    public synchronized int add(PlaceholderStub item) {
        items.put(next, item);
        return next++;
    }

    public synchronized Object getItem(int position) {
        return items.get(position);
    }

    /** The ad at the position, which leaves the list. */
    public synchronized PlaceholderStub forPosition(int position) {
        PlaceholderStub item = items.get(position);
        items.remove(position);
        return item;
    }
}
