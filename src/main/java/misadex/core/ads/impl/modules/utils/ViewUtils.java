package misadex.core.ads.impl.modules.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
    // True when at least the given share of the view's area is on screen.
    public static boolean isVisible(View view, double share) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return (double) rect.width() * rect.height() >= share * view.getWidth() * view.getHeight();
    }
}
