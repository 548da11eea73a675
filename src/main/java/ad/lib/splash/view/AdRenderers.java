package ad.lib.splash.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.view.overlay.video.LayoutHelper;

/** How an ad view is put on screen: into a layout, or into a view group. */
public class AdRenderers {
    public interface LayoutRenderer {
        void render(LayoutHelper layout, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface GroupRenderer {
        void render(ViewGroup group, List<View> clickViews, FrameLayout.LayoutParams params);
    }
}
