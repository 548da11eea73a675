package app.ads.render.template.overlay;

import android.widget.FrameLayout;

/**
 * The ids of an overlay's text, container and media views inside its root.
 */
public class OverlayViews {
    public final FrameLayout root;
    public int viewId;
    public int containerId;
    public int mediaId;

    public OverlayViews(FrameLayout root) {
        this.root = root;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }
}
