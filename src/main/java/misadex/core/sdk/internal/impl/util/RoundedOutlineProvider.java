/*
 * Reads the view's current size on each outline query, so a resized view gets a matching outline.
 * The view clips to it only when its clipToOutline setting is also on.
 */
package misadex.core.sdk.internal.impl.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view to a rectangle with rounded corners. */
public class RoundedOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public RoundedOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
