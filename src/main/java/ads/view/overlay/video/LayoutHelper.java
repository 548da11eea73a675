package ads.view.overlay.video;

import android.view.View;
import android.view.ViewGroup;

/** The layout an ad view is placed into. */
public class LayoutHelper {
    private final ViewGroup container;

    public LayoutHelper(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public View getView() {
        return container;
    }
}
