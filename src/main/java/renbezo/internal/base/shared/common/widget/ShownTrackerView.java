/*
 * A zero-size view added to an ad container that forwards attach, detach and window visibility
 * changes to one listener as shown or hidden calls. The listener can get several shown calls in a
 * row, for example on attach and again when the window becomes visible, so it should tolerate
 * repeats.
 */
package renbezo.internal.base.shared.common.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view put into an ad container: tells when the container goes on or off screen.
 */
public class ShownTrackerView extends View {

    private OnShownListener listener;

    public ShownTrackerView(ViewGroup parent) {
        super(parent.getContext());
        // Zero width and height keep the view from taking space in the container.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * Set it before the view is attached to get the first shown call; with no listener, events are
     * dropped.
     */
    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onViewShown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onViewHidden();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener != null) {
            if (visibility == VISIBLE) {
                listener.onViewShown();
            } else {
                listener.onViewHidden();
            }
        }
    }

    public interface OnShownListener {
        void onViewShown();

        void onViewHidden();
    }
}
