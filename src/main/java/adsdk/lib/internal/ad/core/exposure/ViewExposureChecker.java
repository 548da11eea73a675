/*
 * A Runnable that re-posts itself on the given handler until the view is shown, has nonzero size,
 * and has at least half of its area visible. It then calls the listener and stops re-posting. The
 * first run must be posted or called by the caller.
 */
package adsdk.lib.internal.ad.core.exposure;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

/**
 * Checks every 200 ms until the view is at least half on screen, then tells the listener once.
 */
public class ViewExposureChecker implements Runnable {

    private static final long INTERVAL = 200;

    private final Handler handler;
    private final View view;
    private final Listener listener;

    public ViewExposureChecker(Handler handler, View view, Listener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        // Exactly half counts. For example, a 100 by 200 view showing 100 by 100 gives 10000 times
        // 2, which is 20000 and at least 20000. The long casts keep the products from overflowing
        // int.
        if (view.isShown() && view.getGlobalVisibleRect(rect)
                && (long) rect.width() * rect.height() * 2 >= (long) view.getWidth() * view.getHeight()
                && view.getWidth() > 0 && view.getHeight() > 0) {
            listener.onAdShow();
        } else {
            handler.postDelayed(this, INTERVAL);
        }
    }

    public interface Listener {
        void onAdShow();
    }
}
