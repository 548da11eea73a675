package app.ads.core.popup;

import android.view.ViewGroup;

public class AdViewBinder {

    /**
     * The views of a shown popup: its root and its media container.
     */
    public static class Holder {
        public final ViewGroup root;
        public int mediaViewId;

        public Holder(ViewGroup root) {
            this.root = root;
        }

        public void setMediaViewId(int id) {
            mediaViewId = id;
        }
    }
}
