package vendor.ad.sdk.internal.core.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view put into a banner's container that tells when the container goes off or on screen.
 */
public class BannerFrameView extends View {
    private Lifecycle listener;

    public BannerFrameView(ViewGroup container) {
        super(container.getContext());
    }

    public void setOnShownListener(Lifecycle listener) {
        this.listener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) {
            return;
        }
        if (visibility == VISIBLE) {
            listener.onResume();
        } else {
            listener.onPause();
        }
    }

    public interface Lifecycle {
        void onPause();

        void onResume();
    }
}
