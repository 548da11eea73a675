package ads.view.manager.common.config.service;

import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Decides whether a loaded ad is shown, and keeps the containers it was shown in.
 */
public class DisplayStrategy {

    public final SparseArray<ViewGroup> shown = new SparseArray<>();

    public boolean check(String placement, String position, boolean ready, boolean forced, boolean retry) {
        return ready || forced;
    }

    public void add(ViewGroup container, int key, String placement, String position) {
        shown.put(key, container);
    }
}
